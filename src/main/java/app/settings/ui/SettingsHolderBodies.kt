/*
 * Holds three static instances: a composable title text, a function reference that draws the about
 * page content from the Scaffold padding, and the back icon object taken from ArrowBackIconLambda.
 */
package app.settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 关于页顶栏标题。 */
class ChangePasswordActionHandler private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { Text("关于我们") }
    }
}

/** 关于页的页面内容（Scaffold 内边距传入）。 */
class AboutScreenContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable (PaddingValues) -> Unit = ::AboutScreenContent
    }
}

/** 设置页顶栏返回图标。 */
object AuthFieldsKt {
    @JvmField
    val instance: Any = ArrowBackIconLambda.INSTANCE
}
