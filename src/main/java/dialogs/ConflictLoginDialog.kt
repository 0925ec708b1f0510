package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import app.upload.ComposableContentLambda
import app.upload.ComposableLambdaHolder
import app.upload.ConflictLoginHandler

/** Shown when the account has logged in on another device; its one button leads to login. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConflictLoginDialog(handler: ConflictLoginHandler) {
    if (!handler.showDialog.value) return
    AlertDialog(
        onDismissRequest = {},
        confirmButton = ComposableContentLambda(handler, 0) as @Composable () -> Unit,
        title = ComposableLambdaHolder.title as @Composable () -> Unit,
        text = ComposableLambdaHolder.message as @Composable () -> Unit,
    )
}
