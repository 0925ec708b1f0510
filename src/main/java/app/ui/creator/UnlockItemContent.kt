/*
 * Builds the body of one contact-unlock purchase card as a composable lambda that runs inside a
 * column scope. The caller passes in already-formatted strings for amount and times, plus the
 * brushes and a shared dialog flag. The card lays out a header with the buyer's identity and a
 * status badge, then the buyer's WeChat section or a pending placeholder, then info rows. For a
 * `PENDING` item with a known WeChat ID, it ends with a confirm button that works the dialog flag.
 */
package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.LambdaDispatch
import app.publish.DialogToggle
import app.ui.components.ComposeHelpers
import app.ui.components.AvatarImage
import com.quavaro.fjx.data.api.ContactUnlockItem

internal class UnlockItemContent(private val item: ContactUnlockItem, private val onSelect: (ContactUnlockItem) -> Unit, private val amount: String, private val purchaseTime: String, private val refundDeadline: String?, private val confirmTime: String?, private val isDisabled: Boolean, private val placeholderBrush: Brush, private val dialogState: MutableState<Boolean>, private val doneBrush: Brush, private val busyBrush: Brush) : @Composable() (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val amount = this.amount
        val purchaseTime = this.purchaseTime
        val refundDeadline = this.refundDeadline
        val confirmTime = this.confirmTime
        val isDisabled = this.isDisabled
        val placeholderBrush = this.placeholderBrush
        val busyBrush = this.busyBrush
        // The outer header row uses `SpaceBetween`, so the avatar-and-name group sits at the start
        // and the status badge at the end.
        Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    val userAvatar = item.userAvatar
                    val userNickname = item.userNickname
                    // Without an avatar URL, a 36dp circle filled with `placeholderBrush` shows a
                    // single initial instead.
                    if (userAvatar != null) {
                        AvatarImage(userAvatar, userNickname, Modifier.size(36.dp).clip(CircleShape), ContentScale.Crop, 36.dp)
                    } else {
                        Box(
                            modifier = Modifier.size(36.dp).clip(CircleShape).background(placeholderBrush), contentAlignment = Alignment.Center
                        ) {
                            // The initial is the nickname's first character, or the fallback
                            // word's first character when the nickname is null. An empty nickname
                            // gives an empty circle.
                            Text(
                                text = (userNickname ?: "用户").take(1), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // `+` binds tighter than `?:`, so the fallback is the prefix joined to the
                    // first 8 characters of `userId`. For example, userId "abc" yields the prefix
                    // plus "abc", because `take(8)` on a shorter string returns it whole.
                    Text(
                        text = (userNickname ?: "用户" + item.userId.take(8)), color = Color(0xFF111827.toLong()), fontSize = 15.sp, fontWeight = FontWeight.SemiBold
                    )
                }
                StatusBadge(item.status)
            }
            ComposeHelpers.verticalGap(12f, Modifier)
            val buyerWechatId = item.buyerWechatId
            if (buyerWechatId != null) {
                val onSelect = this@UnlockItemContent.onSelect
                // The click handler is remembered with `onSelect` and `item` as keys, so a new
                // `LambdaDispatch` is built only when either one changes.
                WechatIdSection(buyerWechatId, remember(onSelect, item) { LambdaDispatch(15, onSelect, item) as () -> Unit })
            } else {
                WechatIdPending()
            }
            Spacer(Modifier.height(8.dp))
            val note = item.note
            if (note != null) {
                InfoRow("备注", note)
            }
            // The amount is shown after a yuan sign, so "12.00" displays as "¥12.00".
            InfoRow("购买金额", "¥" + amount)
            InfoRow("购买时间", purchaseTime)
            // The refund deadline row needs both a `PENDING` status and a non-null `refundDueAt`.
            // It is drawn in amber.
            if (item.status == "PENDING" && item.refundDueAt != null) {
                InfoRow("退款截止", refundDeadline ?: "", Color(0xFFF59E0B.toLong()))
            }
            // The confirm time row depends only on `confirmedAt` being set, whatever the status.
            // It is drawn in green.
            if (item.confirmedAt != null) {
                InfoRow("确认时间", confirmTime ?: "", Color(0xFF10B981.toLong()))
            }
            // This uses the same `PENDING` check, plus a WeChat ID, because confirming only
            // applies once the buyer's ID is visible.
            if (item.status == "PENDING" && buyerWechatId != null) {
                ComposeHelpers.verticalGap(12f, Modifier)
                HorizontalDivider(color = Color(0xFFF3F4F6.toLong()))
                ComposeHelpers.verticalGap(12f, Modifier)
                // `remember` has no keys here, so the `DialogToggle` is made on first composition
                // and reused afterwards. The transparent container and zero padding let the inner
                // Box's brush be the button's whole visible fill.
                Button(
                    onClick = remember { DialogToggle(dialogState, 21) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isDisabled,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // While `isDisabled` is true, the button is disabled and both the brush and
                    // the label switch to their busy forms.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(40.dp).background(
                            brush = if (isDisabled) busyBrush else doneBrush, shape = RoundedCornerShape(20.dp)
                        ), contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (isDisabled) "确认中..." else "确认已添加", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
