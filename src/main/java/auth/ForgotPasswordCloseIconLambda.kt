/*
 * Defines a reusable composable lambda that draws a small close mark: a white close icon centred
 * on a light-gray circle.
 */
package auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ForgotPasswordCloseIconLambda {
    val closeIcon: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(Color(0xFFE2E8F0), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The 10dp icon sits in the 16dp circle, leaving a 3dp ring on each side. A null
            // contentDescription makes accessibility services skip it.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = Color.White,
            )
        }
    }
}
