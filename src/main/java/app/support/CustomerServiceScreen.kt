/*
 * Shows a help screen under a top bar: a scrolling column with a white rounded card of common
 * questions, then a card with a contact heading and an email row. The screen keeps the index of
 * the expanded question in one int state and hands that state to the list. FaqItemView draws a
 * single question from an expanded flag and a toggle callback. CopyEmailAction is a function
 * object that puts the support email on the clipboard and shows a short toast.
 */
@file:JvmName("CustomerServiceUi")

package app.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ui.PolicyTopBar
import navigation.AppNavigator
import theme.AppColors

/** 一条常见问题：问题与答案。 */
data class FaqItem(val question: String, val answer: String)

/**
 * The list is fixed when the file loads. Its order is the display order, and positions in it are
 * the indices that selectedIndex refers to.
 */
private val faqItems = listOf(
    FaqItem("如何成为运营？", "在「我的」页点击「运营认证」，填写昵称、联系方式、微信号和推广渠道后提交，审核通过后即可进入推荐中心。"),
    FaqItem("邀请码在哪里查看？", "成为运营后，在推荐中心可以看到自己的邀请码及使用次数，点击即可复制。"),
    FaqItem("支付后内容没有解锁怎么办？", "请在「我的订单」中下拉刷新订单状态；若仍未解锁，请通过下方邮箱联系客服并附上订单号。"),
    FaqItem("如何修改或找回密码？", "在「我的」页点击「修改密码」；忘记原密码时可通过短信验证码重置。"),
    FaqItem("如何注销账号？", "在「设置」页点击「注销账号」，输入当前密码确认。注销后账号信息将被永久删除，且不可恢复。"),
)

/** 客服中心：常见问题（同一时间只展开一条）与联系邮箱。 */
@Composable
fun CustomerServiceScreen(navController: AppNavigator) {
    /**
     * The context is read here once and handed to EmailRowContent below.
     */
    val context = LocalContext.current
    /**
     * The index starts at -1, which matches no index in faqItems. remember keeps it across
     * recompositions but not after the screen leaves the composition.
     */
    val selectedIndex = remember { mutableIntStateOf(-1) }
    /**
     * The scaffold's innerPadding is applied before verticalScroll, so content never scrolls under
     * the top bar. The extra 12dp is applied after it, so that margin scrolls along with the
     * cards.
     */
    Scaffold(
        topBar = { PolicyTopBar("客服中心", navController, 12) },
        containerColor = Color(0xFFF9FAFB)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            // The card is only a rounded white background; its children are drawn without being
            // clipped to the corners.
            Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))) {
                // The shared selectedIndex state is passed in whole, so the list can both read and
                // change which question is open.
                FaqListContent(faqItems, selectedIndex)
            }
            // A 12dp gap separates the question card from the contact card.
            Spacer(Modifier.height(12.dp))
            Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))) {
                Text(
                    text = "联系我们",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.textPrimary,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                )
                EmailRowContent(context)
            }
        }
    }
}

/** 一条问题：点击标题展开答案。 */
@Composable
fun FaqItemView(item: FaqItem, isExpanded: Boolean, onToggle: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question all the width the arrow leaves, so long questions wrap
            // and the arrow stays at the end.
            Text(item.question, fontSize = 14.sp, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
            // The arrow has no content description because the question text next to it already
            // carries the meaning; it only points up while expanded.
            Icon(
                imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = AppColors.textHint
            )
        }
        // AnimatedVisibility animates the answer in and out, so the item's height changes smoothly
        // when isExpanded flips.
        AnimatedVisibility(visible = isExpanded) {
            Text(
                item.answer,
                fontSize = 13.sp,
                color = AppColors.textSecondary,
                lineHeight = 20.sp,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

/** 复制客服邮箱并提示。 */
class CopyEmailAction(private val context: Context) : () -> Unit {
    /**
     * Every call replaces whatever is on the clipboard and shows the toast again, even if the
     * email was copied before.
     */
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with the label "email"; only the address text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("email", "support@mail.example"))
        Toast.makeText(context, "邮箱已复制", Toast.LENGTH_SHORT).show()
    }
}
