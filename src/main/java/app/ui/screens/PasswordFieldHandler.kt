/*
 * Static composable snippets shared by several screens: a top-bar title and back icon, a dialog
 * title and text-field placeholders. They are held as @JvmField values, so callers read plain
 * fields without getters.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.TextSecondary
import app.settings.ui.ArrowBackIconLambda

/** 运营申请页顶栏的标题与返回图标；创建鲸域、达人入驻、编辑内容页的弹窗标题与输入框占位文字。 */
object PasswordFieldHandler {
    @JvmField
    val title: @Composable () -> Unit = { Text("申请成为运营") }

    @JvmField
    val passwordFieldIconLambda: Any = ArrowBackIconLambda.INSTANCE

    /**
     * Bold "notice" title for a dialog.
     */
    @JvmField
    val createSpaceLambda2: @Composable () -> Unit = { Text("提示", fontWeight = FontWeight.SemiBold) }

    /**
     * The two space-creation placeholders use TextSecondary. The apply and edit placeholders set
     * no color of their own.
     */
    @JvmField
    val createSpaceLambda5: @Composable () -> Unit = { Text("空间名称", color = TextSecondary) }

    @JvmField
    val createSpaceLambda6: @Composable () -> Unit = { Text("填写简单的话用来介绍自己", color = TextSecondary) }

    @JvmField
    val creatorApplyLambda3: @Composable () -> Unit = { Text("请输入鲸域名称") }

    @JvmField
    val creatorApplyLambda4: @Composable () -> Unit = { Text("请输入平台名称") }

    @JvmField
    val editContentLambda3: @Composable () -> Unit = { Text("请输入标题") }

    @JvmField
    val editContentLambda4: @Composable () -> Unit = { Text("请输入文案") }
}
