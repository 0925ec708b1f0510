/*
 * Draws a payment notice into a column the caller supplies. It shows a header row with an info
 * icon and a bold title, then four fixed notice lines in a numbered list.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

object PaymentNoticeContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text("ℹ️", fontSize = 20.sp)
            Spacer(Modifier.width(8.dp))
            Text("付费须知", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        val items = listOf(
            "加入鲸域后，您将获得永久访问权限。",
            "付费成功后不支持退款，请确认后再支付。",
            "鲸域内容由达人创作，平台不对内容质量做担保。",
            "如遇问题，请联系客服处理。"
        )
        // The number shown is index plus one, so the list reads 1 to 4.
        items.forEachIndexed { index, item ->
            Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(vertical = 6.dp)) {
                Text(
                    "${index + 1}.",
                    color = AppColors.TextTertiary,
                    fontSize = 14.sp,
                    modifier = Modifier.width(24.dp)
                )
                Text(
                    item,
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
