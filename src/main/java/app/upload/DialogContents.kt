/*
 * Text pieces for the two account dialogs, login conflict and banned account. They are kept as
 * fields so dialog code can pass them as composable slots.
 */
package app.upload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Titles and messages of the app-wide account dialogs. */
object DialogTextContent {
    @JvmField val conflictLoginTitle: @Composable () -> Unit = { Text("账号已在其他设备登录") }
    @JvmField val conflictLoginMessage: @Composable () -> Unit = { Text("您的账号已在其他设备登录，请重新登录。") }
    @JvmField val userBannedMessage: @Composable () -> Unit = { Text("您的账号因违反平台规则已被封禁。") }
}

/** Button labels of the app-wide account dialogs. */
object DialogButtonContent {
    /**
     * Function references to the private RowScope extensions below. Their type matches the
     * RowScope content slot of a button.
     */
    @JvmField val conflictLogin: @Composable RowScope.() -> Unit = RowScope::ReloginLabel
    @JvmField val userBanned: @Composable RowScope.() -> Unit = RowScope::LogoutLabel
}

@Composable
private fun RowScope.ReloginLabel() {
    // "Log in again" label.
    Text("重新登录")
}

@Composable
private fun RowScope.LogoutLabel() {
    // "Log out" label.
    Text("退出登录")
}
