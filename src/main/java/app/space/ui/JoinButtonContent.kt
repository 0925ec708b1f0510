/*
 * Fills a RowScope slot with a rounded button body whose brush and label depend on the joined
 * flag. While loading is true, a white spinner replaces the label but the joined or default brush
 * stays.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
fun RowScope.JoinButtonContent(
    joined: Boolean,
    joinedBrush: Brush,
    defaultBrush: Brush,
    loading: Boolean
) {
    // joinedBrush is used only when joined is true, and defaultBrush covers every other case.
    val backgroundBrush = if (joined) joinedBrush else defaultBrush
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = backgroundBrush,
                shape = RoundedCornerShape(24.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // loading takes precedence over joined, so no label is shown while a request is pending.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // No color is set here, so the label takes the ambient content color.
            Text(
                text = if (!joined) "立即加入" else "已加入，进入鲸域",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }
}
