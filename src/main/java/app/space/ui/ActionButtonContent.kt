/*
 * Draws a full-size rounded box filled with the caller's brush, with a fixed white label centered
 * in it, for use as the body of a button inside a row.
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
fun RowScope.ActionButtonContent(brush: Brush) {
    // fillMaxSize takes all the space the enclosing row grants, so the caller decides the button's
    // size; the 24 dp rounded shape clips the brush fill to the corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush, RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "管理鲸域",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
