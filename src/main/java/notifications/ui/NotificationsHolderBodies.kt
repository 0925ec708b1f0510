/*
 * Holds prebuilt composable bodies for the notifications screen's top bar, menu and clear dialog
 * as static fields, so every read returns the same lambda instance. The objects group them by
 * placement: a back-icon alias, the more icon and four text labels, and two RowScope button labels
 * that delegate to the private composables at the end.
 */
package notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import app.settings.ui.ArrowBackIconLambda

/** 消息通知顶栏返回图标。 */
class AboutScreenRestartLambda private constructor() {
    /**
     * INSTANCE is typed Any and only re-exposes ArrowBackIconLambda.INSTANCE, so a caller must
     * cast it before invoking it.
     */
    companion object {
        @JvmField
        val INSTANCE: Any = ArrowBackIconLambda.INSTANCE
    }
}

/** 消息通知顶栏的更多按钮、菜单项，以及清空对话框的标题与正文。 */
object InfoRowRestartLambda {
    /**
     * The content description 更多 is the only text this icon carries for accessibility and test
     * lookups.
     */
    @JvmField
    val listItem: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "更多") }

    @JvmField
    val emptyState: @Composable () -> Unit = { Text("全部已读") }

    @JvmField
    val dialog: @Composable () -> Unit = { Text("清空") }

    @JvmField
    val action: @Composable () -> Unit = { Text("清空通知") }

    @JvmField
    val content: @Composable () -> Unit = { Text("确定清空所有通知吗？") }
}

/** 清空对话框的确认与取消按钮文字。 */
object AboutScreenLambda {
    /**
     * Both fields are references to the private RowScope composables below, so they can only be
     * invoked with a RowScope receiver, such as a TextButton's content.
     */
    @JvmField
    val actions: @Composable RowScope.() -> Unit = RowScope::ClearConfirmLabel

    @JvmField
    val screen: @Composable RowScope.() -> Unit = RowScope::ClearCancelLabel
}

@Composable
private fun RowScope.ClearConfirmLabel() {
    // Drawn in AppColors.error, while the cancel label keeps the default text colour.
    Text("清空", color = AppColors.error)
}

@Composable
private fun RowScope.ClearCancelLabel() {
    Text("取消")
}
