/*
 * Builds the activity's Compose UI, chosen by an integer id. Id 0 draws the navigation host, the
 * conflict-login and banned-user dialogs, and the update dialogs driven by the update view model's
 * state. Any other id wraps that same id-0 content in AppTheme and a full-size background Surface.
 */
package app.di

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import banned.UserBannedDialog
import com.quavaro.fjx.MainActivity
import dialogs.ActivityContract
import dialogs.ConflictLoginDialog
import download.DownloadProgressDialog
import app.codec.LambdaDispatch as GridItemLambda
import navigation.navHost
import theme.AppTheme

internal class OnCreateContent(private val id: Int, private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                navHost()
                ConflictLoginDialog(activity.conflictLoginHandler)
                UserBannedDialog(activity.userBannedHandler)

                // collectAsState makes every read of uiState.value below recompose this content
                // whenever the update state changes.
                val uiState = activity.updateViewModel.uiState.collectAsState()
                val context = LocalContext.current

                val latestVersion = uiState.value.latestVersion
                // Copying latestVersion to a local lets the null check smart-cast it for the call,
                // and the dialog stays hidden until the flag is set and a version is known.
                if (uiState.value.showDialog && latestVersion != null) {
                    // remember keeps each callback object across recompositions and builds a new
                    // one only when one of its listed keys changes.
                    ActivityContract(
                        latestVersion = latestVersion,
                        updateLog = uiState.value.updateLog,
                        fileSize = uiState.value.fileSize,
                        forceUpdate = uiState.value.forceUpdate,
                        downloadProgress = uiState.value.downloadProgress,
                        onDownload = remember(activity, context) { GridItemLambda(12, activity, context) },
                        onInstallNow = remember(uiState, activity) { GridItemLambda(13, activity, uiState) }
                    )
                }
                // 强制更新下载进度对话框
                if (uiState.value.isDownloading) {
                    // This check does not depend on the one above, so the progress dialog can show
                    // alongside the update dialog.
                    DownloadProgressDialog(uiState.value.forceUpdate, uiState.value.downloadProgress)
                }
            }
            else -> {
                AppTheme(false) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        OnCreateContent(0, activity)()
                    }
                }
            }
        }
    }
}
