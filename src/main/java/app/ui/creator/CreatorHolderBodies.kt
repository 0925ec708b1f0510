/*
 * Holds fixed composable labels and grid-item bodies as static lambda fields. Each field is a
 * function reference, so every use gets the same shared instance.
 */
package app.ui.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Button labels: create-space error dialog's 取消, creator-apply approved view's 创建鲸域. */
object AboutScreenLambda {
    /**
     * These are references to private RowScope extensions, so the label functions stay private
     * while the fields are public.
     */
    @JvmField
    val createSpaceLambda1: @Composable RowScope.() -> Unit = RowScope::CancelLabel

    @JvmField
    val creatorApplyLambda5: @Composable RowScope.() -> Unit = RowScope::CreateSpaceLabel
}

@Composable
private fun RowScope.CancelLabel() {
    Text("取消", color = AppColors.textSecondary)
}

@Composable
private fun RowScope.CreateSpaceLabel() {
    Text("创建鲸域")
}

/** Create-space top bar title. */
object HeaderLambda {
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("创建鲸域", fontWeight = FontWeight.SemiBold) }
}

/** Creator profile: label of the enter-space button. */
object SectionSubtitleLambda {
    @JvmField
    val INSTANCE: @Composable RowScope.() -> Unit = RowScope::EnterSpaceLabel
}

@Composable
private fun RowScope.EnterSpaceLabel() {
    Text("进入鲸域", color = AppColors.primary, fontSize = 14.sp)
}

/** Creator profile grid rows as item content. */
object CreatorWorksHeader {
    /**
     * Each field refers to the LazyGridItemScope extension that has the same name as its holder
     * object.
     */
    @JvmField
    val INSTANCE: @Composable LazyGridItemScope.() -> Unit = LazyGridItemScope::CreatorWorksHeader
}

object EmptyWorksPlaceholder {
    @JvmField
    val INSTANCE: @Composable LazyGridItemScope.() -> Unit = LazyGridItemScope::EmptyWorksPlaceholder
}

object GridSpacerItem {
    @JvmField
    val INSTANCE: @Composable LazyGridItemScope.() -> Unit = LazyGridItemScope::GridSpacerItem
}
