package banned

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.upload.ComposableContentLambda
import app.upload.UserBannedHandler
import app.upload.UserBannedLambdaHolder

/** Shown when the account is banned; its one button logs out. */
@Suppress("UNCHECKED_CAST")
@Composable
fun UserBannedDialog(handler: UserBannedHandler) {
    if (!handler.bannedState.collectAsState().value) return
    val reason = handler.reasonState.collectAsState().value
    AlertDialog(
        onDismissRequest = {},
        confirmButton = ComposableContentLambda(handler, 1) as @Composable () -> Unit,
        title = { Text("账号已被封禁") },
        text = if (reason != null) ({ Text(reason) }) else UserBannedLambdaHolder.message as @Composable () -> Unit,
    )
}
