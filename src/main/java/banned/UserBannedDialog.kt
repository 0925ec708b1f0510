/*
 * Banned-account dialog that draws nothing until bannedState becomes true. It then shows the
 * reason from reasonState, or DialogTextContent.userBannedMessage when the reason is null. Its
 * single confirm button comes from ComposableContentLambda built with the handler.
 */
package banned

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.upload.DialogTextContent
import app.upload.UserBannedHandler
import androidx.compose.runtime.currentComposer
import app.upload.ComposableContentLambda

/** Shown when the account is banned; its one button logs out. */
@Composable
fun UserBannedDialog(handler: UserBannedHandler) {
    if (!handler.bannedState.collectAsState().value) return
    val reason = handler.reasonState.collectAsState().value
    // The dismiss callback does nothing, so tapping outside or pressing Back leaves the dialog
    // open. Only the confirm button acts.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ComposableContentLambda(handler, 1).invoke(currentComposer, 0) },
        title = { Text("账号已被封禁") },
        text = if (reason != null) ({ Text(reason) }) else DialogTextContent.userBannedMessage,
    )
}
