package banned

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.upload.DialogButtonContent
import app.upload.DialogDismissAction
import app.upload.DialogTextContent
import app.upload.UserBannedHandler

/** Shown when the account is banned; its one button logs out. */
@Composable
fun UserBannedDialog(handler: UserBannedHandler) {
    if (!handler.bannedState.collectAsState().value) return
    val reason = handler.reasonState.collectAsState().value
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(remember(handler) { DialogDismissAction(handler, 8) }) { DialogButtonContent.userBanned(this) }
        },
        title = { Text("账号已被封禁") },
        text = if (reason != null) ({ Text(reason) }) else DialogTextContent.userBannedMessage,
    )
}
