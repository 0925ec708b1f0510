/*
 * Holds the update check and download state as one immutable value. Its defaults describe an idle
 * state with no update found, no download and no error.
 */
package app.settings.ui

data class UpdateUiState(
    val isChecking: Boolean = false,
    val hasUpdate: Boolean = false,
    val latestVersion: String? = null,
    val versionCode: Int? = null,
    val downloadUrl: String? = null,
    val updateLog: String? = null,
    val forceUpdate: Boolean = false,
    val fileSize: Long? = null,
    val isDownloading: Boolean = false,
    val downloadId: Long? = null,
    val downloadProgress: Int = 0,
    val showDialog: Boolean = false,
    val error: String? = null
)
