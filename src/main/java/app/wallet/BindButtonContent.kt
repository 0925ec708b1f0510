/*
 * Draws the bind button's fill as a RowScope extension, so it is called from inside a row. The
 * result is a full-size rounded box plus a centred white label, and both depend only on the
 * enabled and binding flags given to the constructor.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 绑定按钮内容：可用且未在绑定中时用 activeBrush，否则用 inactiveBrush。
class BindButtonContent(
    val activeBrush: Brush,
    val inactiveBrush: Brush,
    val enabled: Boolean,
    val binding: Boolean,
) {
    /**
     * For example, enabled=true with binding=true gives inactiveBrush and 绑定中..., and
     * enabled=false with binding=false gives inactiveBrush and 确认绑定.
     */
    @Composable
    operator fun RowScope.invoke() {
        // fillMaxSize makes the caller's button size decide the box size, and the 12dp shape
        // applies only to the background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = if (enabled && !binding) activeBrush else inactiveBrush,
                    shape = RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label depends on binding alone, so a disabled button that is not binding still
            // reads 确认绑定.
            Text(
                text = if (binding) "绑定中..." else "确认绑定",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
