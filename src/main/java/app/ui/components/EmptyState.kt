/*
 * Shows one message in gray, centred in whatever slot it is given, with 32 dp of padding on every
 * side.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 空列表提示: centred gray text over the whole slot
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier is applied first, so any padding it carries sits outside this 32 dp
    // inset.
    Box(modifier = modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        // TextAlign.Center centres each wrapped line on its own, and the 22 sp line height spaces
        // those lines.
        Text(text, color = Color(0xFF9CA3AF), fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 22.sp)
    }
}
