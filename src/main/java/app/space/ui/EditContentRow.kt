/*
 * Renders a full-width padded row with an edit icon followed by a fixed label, both tinted with
 * one of two colors chosen by the highlighted flag.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun EditContentRow(highlighted: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the text
        // label beside it.
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (highlighted) Color(0xFF9CA3AF) else Color(0xFF374151),
        )
        // This 12 dp gap separates icon and label; the icon and the text repeat the same
        // highlighted color choice, so changing one tint without the other makes them disagree.
        Spacer(Modifier.width(12.dp))
        Text(
            text = "编辑内容",
            color = if (highlighted) Color(0xFF9CA3AF) else Color(0xFF374151),
            fontSize = 16.sp,
        )
    }
}
