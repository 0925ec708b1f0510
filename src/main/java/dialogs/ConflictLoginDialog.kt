package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import app.upload.DialogDismissAction
import app.upload.ComposableLambdaHolder
import app.upload.ConflictLoginHandler

/** Shown when the account has logged in on another device; its one button leads to login. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConflictLoginDialog(handler: ConflictLoginHandler) {
    if (!handler.showDialog.value) return
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(remember(handler) { DialogDismissAction(handler, 7) }, content = ComposableLambdaHolder.buttonLabel as @Composable RowScope.() -> Unit)
        },
        title = ComposableLambdaHolder.title as @Composable () -> Unit,
        text = ComposableLambdaHolder.message as @Composable () -> Unit,
    )
}
