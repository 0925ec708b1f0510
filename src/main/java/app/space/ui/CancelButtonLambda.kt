/*
 * Supplies a composable slot that draws a grey, centered 16sp label with 14dp vertical padding and
 * no horizontal padding, for use as a button's content.
 */
package app.space.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val CancelButtonLambda: @Composable () -> Unit = {
    Text(
        text = "取消",
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 14.dp),
        color = Color(0xFF6B7280),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
