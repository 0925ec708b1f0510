/*
 * Shows the update prompt as a Compose dialog around UpdateDialogContent and maps its callbacks
 * onto onDownload and onInstallNow. When forceUpdate is true, the back button and outside taps
 * cannot close it.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.settings.ui.UpdateDialogContent
import java.util.Locale

/** The app-wide update dialog: a forced update can't be dismissed. */
@Composable
fun ActivityContract(
    latestVersion: String,
    updateLog: String?,
    fileSize: Long?,
    forceUpdate: Boolean,
    downloadProgress: Int,
    onDownload: () -> Any?,
    onInstallNow: () -> Any?,
) {
    // Dismissal is possible only when forceUpdate is false, and it calls onInstallNow, the same as
    // the cancel button.
    Dialog(
        onDismissRequest = { onInstallNow() },
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = !forceUpdate),
    ) {
        // fileSize is treated as bytes and divided by 1024 twice, so 5,242,880 becomes "5.0 MB".
        // Locale.ROOT keeps the decimal point a dot in every locale. A null fileSize leaves
        // fileSizeText null.
        UpdateDialogContent(
            forceUpdate = forceUpdate,
            versionName = latestVersion,
            fileSize = fileSize,
            fileSizeText = fileSize?.let { String.format(Locale.ROOT, "%.1f MB", it / 1024.0 / 1024.0) },
            updateLog = updateLog,
            onCancel = { onInstallNow() },
            onConfirm = { onDownload() },
            progress = downloadProgress,
        )
    }
}
