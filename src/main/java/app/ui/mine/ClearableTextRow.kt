/*
 * Draws one padded row holding a fixed 16sp symbol followed by the given text in dark red,
 * medium-weight 13sp type, both centred vertically. As a ColumnScope extension it can only be
 * called from inside a Column's content.
 */
package app.ui.mine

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ColumnScope.ClearableTextRow(text: String) {
    // The 16dp padding wraps the whole row, so the symbol and the text share one inset.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u274c",
            fontSize = 16.sp
        )
        // A fixed 8dp gap separates the symbol from the text.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = Color(0xFF991B1B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
