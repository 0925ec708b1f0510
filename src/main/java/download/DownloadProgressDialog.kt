package download

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.settings.ui.DownloadProgressCard

/** Download progress of the update; a forced update can't be dismissed while it runs. */
@Composable
fun DownloadProgressDialog(forceUpdate: Boolean, progress: Int) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = false),
    ) {
        DownloadProgressCard(progress = progress, autoInstall = true)
    }
}
