package app.space.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.ui.ArrowBackIconLambda

/**
 * Space contents: the leave dialog's confirm and dismiss labels and the retry label. My space
 * detail: the retry label and the long-press hint after the contents. Members: the retry label.
 */
object MySpacesComposables {
    @JvmField
    val firstSpaceContentLambda: @Composable RowScope.() -> Unit = RowScope::LeaveLabel

    @JvmField
    val secondSpaceContentLambda: @Composable RowScope.() -> Unit = RowScope::CancelLabel

    @JvmField
    val seventhSpaceContentLambda: @Composable RowScope.() -> Unit = RowScope::RetryLabel

    @JvmField
    val `lambda$1`: @Composable RowScope.() -> Unit = seventhSpaceContentLambda

    @JvmField
    val `lambda$2`: @Composable LazyItemScope.() -> Unit = LazyItemScope::LongPressHintItem

    @JvmField
    val membersContent: @Composable RowScope.() -> Unit = seventhSpaceContentLambda
}

/*
 * A holder wraps its body in a ComposableLambda and casts it to the arity of its slot; a composable
 * lambda is itself a ComposableLambda, which only casts to the no-receiver arity, so bodies with a
 * receiver are references to these functions.
 */
@Composable
private fun RowScope.LeaveLabel() {
    Text("退出", color = Color(0xFFEF4444))
}

@Composable
private fun RowScope.CancelLabel() {
    Text("取消")
}

@Composable
private fun RowScope.RetryLabel() {
    Text("重试")
}

@Composable
private fun LazyItemScope.LongPressHintItem() {
    LongPressHint()
}

@Composable
private fun LazyItemScope.BottomGap() {
    Spacer(modifier = Modifier.height(16.dp))
}

/** Space contents: the leave dialog's message and the top bar's leave icon. */
object AboutScreenLambda {
    @JvmField
    val fourthSpaceContentLambda: @Composable () -> Unit = { Text("退出后将无法查看该鲸域的内容，确定退出吗？") }

    @JvmField
    val sixthSpaceContentLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = "退出鲸域")
    }
}

/** Space contents: the end-of-list footer as a lazy item. */
object EmptyFooterItem {
    @JvmField
    val INSTANCE: @Composable LazyItemScope.() -> Unit = LazyItemScope::EmptyFooterItem
}

/** My space detail: the delete dialog's cancel label. */
object CancelButtonContent {
    @JvmField
    val INSTANCE: @Composable RowScope.() -> Unit = RowScope::CancelButtonContent
}

/** My space detail: the gap under the list. */
object SpacerLazyItem {
    @JvmField
    val INSTANCE: @Composable LazyItemScope.() -> Unit = LazyItemScope::BottomGap
}

/** My space detail: the action sheet's delete row. */
object DeleteContentLambda {
    @JvmField
    val INSTANCE: @Composable () -> Unit = { DeleteContentLambda() }
}

object CreateOrderContinuation {
    @JvmField
    val `lambda$1`: @Composable () -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
}

/** Edit space: the top bar's back arrow. */
object EditSpaceNameContent {
    @JvmField
    val INSTANCE: Any = ArrowBackIconLambda.INSTANCE
}

/** Edit space: placeholders of the name, description and price fields. */
object EditSpaceActionContent {
    @JvmField
    val saveContent: @Composable () -> Unit = { Text("请输入鲸域名称") }

    @JvmField
    val cancelContent: @Composable () -> Unit = { Text("介绍一下你的鲸域") }

    @JvmField
    val deleteContent: @Composable () -> Unit = { Text("请输入价格") }
}

/** Edit space: the price field's leading sign. */
object EditSpaceCoverContent {
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("¥") }
}

/** Edit space: the remove mark on a promo image. */
object DeleteIconContent {
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "删除", tint = Color.White) }
}
