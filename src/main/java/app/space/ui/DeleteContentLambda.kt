/*
 * Draws one full-width row, padded 24dp horizontally and 16dp vertically, that shows a delete icon
 * followed by a fixed label, both in the same color. It takes no parameters and sets no click
 * handling, so any action has to come from wherever the row is placed.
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
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DeleteContentLambda() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and rely on the label beside it.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFFEF4444)
        )
        // The 12dp gap keeps the 20dp icon apart from the label while the row centers both
        // vertically.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "\u5220\u9664\u5185\u5bb9",
            color = Color(0xFFEF4444),
            fontSize = 16.sp
        )
    }
}
