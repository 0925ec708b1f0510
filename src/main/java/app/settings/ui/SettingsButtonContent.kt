/*
 * Holds static composable pieces for the settings page: a title text, a row-scoped cancel label,
 * and the back icon object taken from ArrowBackIconLambda.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 设置页顶栏标题、返回图标与注销对话框的取消文字。 */
object SettingsButtonContent {
    @JvmField
    val lambda1: @Composable () -> Unit = { Text("设置") }

    @JvmField
    val label: @Composable RowScope.() -> Unit = { Text("取消") }

    @JvmField
    val settingsButtonIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
