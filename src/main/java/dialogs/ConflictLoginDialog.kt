package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import app.upload.ConflictLoginHandler
import app.upload.DialogTextContent
import androidx.compose.runtime.currentComposer
import app.upload.ComposableContentLambda

/** Shown when the account has logged in on another device; its one button leads to login. */
@Composable
fun ConflictLoginDialog(handler: ConflictLoginHandler) {
    if (!handler.showDialog.value) return
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ComposableContentLambda(handler, 0).invoke(currentComposer, 0) },
        title = DialogTextContent.conflictLoginTitle,
        text = DialogTextContent.conflictLoginMessage,
    )
}
