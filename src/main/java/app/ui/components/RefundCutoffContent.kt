/*
 * Draws a full-width row inside a column, with a fixed refund-cutoff label on the left and the
 * formatted end time on the right in a slightly larger, bolder, darker amber text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.RefundCutoffContent(endTime: String) {
    // SpaceBetween pushes the label and the time to opposite edges, and CenterVertically keeps
    // their 13 sp and 14 sp texts aligned on one line.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("退款截止时间", color = Color(0xFF92400E), fontSize = 13.sp)
        // endTime goes straight to formatCountdown, and whatever text it returns is shown as is.
        Text(
            formatCountdown(endTime),
            color = Color(0xFFB45309),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
