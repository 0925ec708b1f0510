/*
 * Draws the label area of a join button: a rounded 24dp background painted with the given brush,
 * filling the row slot, with centered white text chosen from the two flags. It holds no state of
 * its own.
 */
package app.space.ui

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

@Composable
internal fun RowScope.JoinSpaceButtonContent(
    brush: Brush,
    isJoining: Boolean,
    hasJoined: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush, RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = when {
                // isJoining is checked first, so the loading label wins while a join is in
                // progress, even if hasJoined is already true.
                isJoining -> "加载中..."
                hasJoined -> "已加入，进入鲸域"
                else -> "加入鲸域"
            },
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
