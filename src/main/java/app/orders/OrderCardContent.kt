/*
 * Renders one order card's body inside a caller's column. The header maps the order's
 * business-type and status codes to labels and colors. The summary shows the space cover, title,
 * creator, creation time, a tappable order number and the amount. A payment footer appears only
 * while the status is "CREATED". The caller owns all state: the preformatted date and amount
 * strings, the countdown MutableState it keeps updating, and the isConfirming and isPaying flags.
 * The card only reads these and reports taps back through onCancel and onPay with the same order.
 */
package app.orders

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.R
import com.quavaro.fjx.data.model.Order
import app.ui.components.AvatarImage
import theme.Primary
import theme.Success
import theme.TextPrimary
import theme.TextSecondary
import theme.TextTertiary

/**
 * Content of an order card: header with type and status, the space summary with
 * copyable order number and price, and for unpaid orders the payment actions.
 */
@Composable
fun ColumnScope.OrderCardContent(
    order: Order,
    createdAtText: String,
    amountText: String,
    isConfirming: Boolean,
    countdown: MutableState<String>,
    onCancel: (Order) -> Unit,
    payBrush: Brush,
    isPaying: Boolean,
    onPay: (Order) -> Unit,
) {
    // One Column stacks the sections in a fixed order: header, divider, summary row, then the
    // optional footer.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only two business-type codes get fixed labels. Any other code is shown as its raw
            // text, so an unknown type still renders instead of failing.
            val bizLabel = when (order.bizType) {
                "SPACE_MEMBERSHIP" -> "\u52a0\u5165\u9cb8\u57df"
                "CONTACT_UNLOCK" -> "\u8d2d\u4e70\u5fae\u4fe1"
                else -> order.bizType
            }
            Text(bizLabel, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)

            // Label and color come from two parallel when blocks keyed on the same four status
            // codes, so a new status must be added to both. An unmatched code shows its raw text
            // in TextSecondary.
            val statusLabel = when (order.status) {
                "PAID" -> "\u5df2\u652f\u4ed8"
                "REFUNDED" -> "\u5df2\u9000\u6b3e"
                "CREATED" -> "\u5f85\u652f\u4ed8"
                "CLOSED" -> "\u5df2\u5173\u95ed"
                else -> order.status
            }
            // Example: "REFUNDED" selects purple 0xFF8B5CF6, while "PAID" uses the shared theme
            // Success color.
            val statusColor = when (order.status) {
                "PAID" -> Success
                "REFUNDED" -> Color(0xFF8B5CF6)
                "CREATED" -> Color(0xFFF59E0B)
                "CLOSED" -> Color(0xFF9CA3AF)
                else -> TextSecondary
            }
            Text(statusLabel, color = statusColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }

        HorizontalDivider(color = Color(0xFFF3F4F6))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 64dp square with 8dp rounded corners. Its light grey background shows behind
            // the placeholder icon when there is no cover.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF3F4F6)),
                contentAlignment = Alignment.Center,
            ) {
                // A null space and a null coverUrl both fall through to the placeholder icon.
                // Inside this branch the null check lets coverUrl be passed as non-null.
                if (order.space?.coverUrl != null) {
                    // ContentScale.Crop fills the whole square and cuts off the overflow instead
                    // of leaving empty bands.
                    AvatarImage(
                        order.space.coverUrl,
                        null,
                        Modifier.fillMaxSize(),
                        ContentScale.Crop,
                        64.dp,
                        64.dp,
                    )
                } else {
                    Icon(
                        painterResource(R.drawable.ic_space_whale),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFFD1D5DB),
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // weight(1f) gives this column only the width left after the 64dp cover, the 12dp
            // spacer and the amount column. A long title is therefore cut to one line rather than
            // pushing the price off the card.
            Column(modifier = Modifier.weight(1f)) {
                // When the order has no space, a fixed fallback text is shown instead of an empty
                // line.
                Text(
                    order.space?.title ?: "\u672a\u77e5\u9cb8\u57df",
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    order.space?.creatorName ?: "\u672a\u77e5\u8fbe\u4eba",
                    color = TextSecondary,
                    fontSize = 13.sp,
                )
                Spacer(Modifier.height(4.dp))
                Text(createdAtText, color = TextTertiary, fontSize = 12.sp)
                Spacer(Modifier.height(6.dp))

                // Both locals must be read here in composable scope, because the click lambda
                // below is not composable and cannot read them itself.
                val clipboardManager = LocalClipboardManager.current
                val context = LocalContext.current
                // Tapping the order number copies it to the clipboard
                Row(
                    modifier = Modifier.clickable {
                        // The copied number is the first non-null of publicOrderNo,
                        // displayOrderNo, orderNo, then id. For example, if publicOrderNo is null
                        // and displayOrderNo is "D-1", "D-1" is copied even when orderNo is also
                        // set.
                        val orderNo = order.publicOrderNo ?: order.displayOrderNo ?: order.orderNo ?: order.id
                        clipboardManager.setText(AnnotatedString(orderNo))
                        // A short toast confirms the copy, because the clipboard change itself
                        // gives no visible feedback.
                        Toast.makeText(context, "\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show()
                    },
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This repeats the fallback chain from the click handler. Both must stay
                    // identical, or the number shown would differ from the number copied.
                    val orderNo = order.publicOrderNo ?: order.displayOrderNo ?: order.orderNo ?: order.id
                    Text(
                        "\u8ba2\u5355\u53f7\uff1a" + orderNo,
                        color = Color(0xFF6B7280),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Icon(
                        Icons.Default.ContentCopy,
                        contentDescription = "\u590d\u5236",
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF9CA3AF),
                    )
                }
            }

            // amountText arrives already formatted by the caller, and this column only aligns it
            // to the card's right edge.
            Column(horizontalAlignment = Alignment.End) {
                // Bottom alignment lines up the bottoms of the 14sp currency sign and the 20sp
                // amount, so the sign sits low beside the larger number.
                Row(verticalAlignment = Alignment.Bottom) {
                    Text("\u00a5", color = Primary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(amountText, color = Primary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }

        // Unpaid orders show the countdown and the cancel / pay actions
        if (order.status == "CREATED") {
            // The tinted band with its own padding sets the footer apart from the summary above
            // it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFAFAFA))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Confirmation takes priority: the spinner and text replace the countdown
                    // here, and the check further down also hides both buttons. This keeps the
                    // user from cancelling or paying again while confirmation runs.
                    if (isConfirming) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Primary,
                                strokeWidth = 2.dp,
                            )
                            Text(
                                "\u652f\u4ed8\u786e\u8ba4\u4e2d...",
                                color = Primary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    } else if (countdown.value.isNotEmpty()) {
                        // An empty countdown hides this text entirely. The color is red only when
                        // the value exactly equals one fixed text and amber otherwise, so the
                        // caller must write that exact string for the red state.
                        Text(
                            countdown.value,
                            color = if (countdown.value == "\u5df2\u8d85\u65f6") Color(0xFFEF4444) else Color(0xFFF59E0B),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }

                    // SpaceBetween pushes the buttons to the right edge only when a spinner or
                    // countdown precedes them. With an empty countdown they are the row's only
                    // child and sit at the start.
                    if (!isConfirming) {
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // The cancel button takes no isPaying check, so it stays tappable
                            // while a payment is in progress. Only the pay button is disabled.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(20.dp))
                                    .background(Color(0xFFF3F4F6))
                                    .clickable { onCancel(order) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                            ) {
                                Text(
                                    "\u53d6\u6d88\u8ba2\u5355",
                                    color = Color(0xFF6B7280),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }

                            // Modifier order matters here. Clip comes before background so the
                            // caller's payBrush is drawn rounded. Clickable comes before padding
                            // so the whole pill is the touch target. enabled = !isPaying ignores
                            // repeat taps while a payment is running.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(20.dp))
                                    .background(payBrush)
                                    .clickable(enabled = !isPaying) { onPay(order) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The spinner is added beside the label rather than replacing
                                    // it, so the pill widens by 16dp plus the 8dp gap while
                                    // isPaying is true.
                                    if (isPaying) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(16.dp),
                                            color = Color.White,
                                            strokeWidth = 2.dp,
                                        )
                                    }
                                    Text(
                                        "\u7acb\u5373\u652f\u4ed8",
                                        color = Color.White,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
