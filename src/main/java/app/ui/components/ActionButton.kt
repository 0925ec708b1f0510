/*
 * Draws the app's primary button: blue, with 24dp rounded corners, 48dp tall, a white semibold
 * label, and a gray container whenever it is disabled.
 */
@file:JvmName("ActionButton")

package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 主按钮: shows a spinner instead of the text while loading, and takes no clicks then
@Composable
@JvmName("render")
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // The caller's modifier comes first and the 48dp height is added after it.
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF3B82F6),
            disabledContainerColor = Color(0xFFD1D5DB),
        ),
    ) {
        if (isLoading) {
            // A 20dp spinner with a 2dp stroke fits inside the 48dp height, so the button keeps
            // its size when switching between spinner and label.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
