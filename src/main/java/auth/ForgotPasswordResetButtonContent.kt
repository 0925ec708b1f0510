/*
 * Draws the inside of the reset-password button from ForgotPasswordUiState: a white spinner while
 * a reset is in progress, and otherwise a fixed white label over a gradient. Unlike the
 * change-password button, it builds both brushes itself instead of taking them from the caller.
 */
package auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

class ForgotPasswordResetButtonContent(
    val state: State<ForgotPasswordUiState>
) {
    @Composable
    operator fun RowScope.invoke() {
        // The gradient runs from AppColors.primary to AppColors.secondary. Because remember has no
        // keys, the brush built in the first composition is kept.
        val gradientBrush = remember {
            Brush.linearGradient(
                colors = listOf(AppColors.primary, AppColors.secondary)
            )
        }
        val disabledBrush = remember {
            Brush.linearGradient(colors = listOf(Color(0xFFE2E8F0), Color(0xFFE2E8F0)))
        }
        // The gradient shows only when isValid is true and isLoading is false, so a valid form
        // that is loading shows disabledBrush behind the spinner.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    brush = if (state.value.isValid && !state.value.isLoading) gradientBrush else disabledBrush,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the label, so the text is visible only when no request is
            // running.
            if (state.value.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White
                )
            } else {
                // The label is constant, unlike the send-code button, whose text follows the
                // countdown.
                Text(
                    text = "重置密码",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
