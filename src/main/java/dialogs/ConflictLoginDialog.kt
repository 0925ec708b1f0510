package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.upload.ConflictLoginHandler
import app.upload.DialogButtonContent
import app.upload.DialogDismissAction
import app.upload.DialogTextContent

/** Shown when the account has logged in on another device; its one button leads to login. */
@Composable
fun ConflictLoginDialog(handler: ConflictLoginHandler) {
    if (!handler.showDialog.value) return
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(remember(handler) { DialogDismissAction(handler, 7) }) { DialogButtonContent.conflictLogin(this) }
        },
        title = DialogTextContent.conflictLoginTitle,
        text = DialogTextContent.conflictLoginMessage,
    )
}
