/*
 * Renders one tappable contact row in which the whole row is the click target. It holds a leading
 * icon, a fixed-width label, the address filling the remaining width, and a small trailing icon.
 */
package app.support

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.R
import theme.AppColors

@Composable
fun ColumnScope.EmailRowContent(
    context: Context
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(context) { CopyEmailAction(context) })
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The leading icon is decorative, so a null description keeps it out of accessibility
        // output. The trailing icon gets a description instead.
        Icon(
            painter = painterResource(R.drawable.ic_message),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color(0xFF6B7280)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The fixed 40dp label width keeps the address starting at the same position whatever the
        // label's length.
        Text(
            text = "邮箱",
            fontSize = 14.sp,
            color = Color(0xFF6B7280),
            modifier = Modifier.width(40.dp)
        )
        // weight(1f) gives the address all the width left after the fixed-size items, which pins
        // the trailing icon to the row's end.
        Text(
            text = "support@mail.example",
            fontSize = 14.sp,
            color = AppColors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        Icon(
            painter = painterResource(R.drawable.ic_order_color),
            contentDescription = "复制",
            modifier = Modifier.size(14.dp),
            tint = Color(0xFF9CA3AF)
        )
    }
}
