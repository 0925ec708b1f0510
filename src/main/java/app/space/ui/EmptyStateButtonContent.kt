/*
 * Composable row-scoped button content that shows a fixed Chinese label in white, medium-weight
 * text inside a rounded box filled with the given brush.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.EmptyStateButtonContent(backgroundBrush: Brush) {
    // Background comes before padding, so the brush fills the padded area as well; the 20 dp
    // rounded shape clips that fill.
    Box(modifier = Modifier.background(backgroundBrush, RoundedCornerShape(20.dp)).padding(horizontal = 24.dp, vertical = 12.dp)) {
        Text(text = "去发现鲸域", color = Color.White, fontWeight = FontWeight.Medium)
    }
}
