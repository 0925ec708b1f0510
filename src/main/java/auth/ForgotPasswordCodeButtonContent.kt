/*
 * Draws the send-code button of the forgot-password form from ForgotPasswordUiState. It shows a
 * spinner while a code is being sent, a seconds countdown after sending, and otherwise a prompt
 * label. The background and text switch to muted colours while a countdown runs or the phone fails
 * ForgotPasswordUiState.phoneRegex.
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

class ForgotPasswordCodeButtonContent(
    val state: State<ForgotPasswordUiState>
) {
    @Composable
    operator fun RowScope.invoke() {
        // Both brushes are single-colour gradients remembered with no keys, so they are built once
        // and then reused on every recomposition.
        val activeGradient = remember {
            Brush.linearGradient(colors = listOf(Color(0xFFFFF1F2), Color(0xFFFFF1F2)))
        }
        val bgBrush = remember {
            Brush.linearGradient(colors = listOf(Color(0xFFF1F5F9), Color(0xFFF1F5F9)))
        }
        // The active look needs a countdown of exactly 0, no send in progress and a matching
        // phone. For example, a countdown of 5 or a non-matching phone gives bgBrush.
        Box(
            modifier = Modifier.fillMaxSize().background(
                if (state.value.countdown != 0 || state.value.isSendingCode ||
                    !ForgotPasswordUiState.phoneRegex.matches(state.value.phone)) bgBrush
                else activeGradient,
                RoundedCornerShape(12.dp)
            ),
            contentAlignment = Alignment.Center
        ) {
            if (state.value.isSendingCode) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.primary)
            } else {
                // The label tests countdown > 0 while the background tests != 0, so a countdown of
                // 30 shows "30s". The text colour ignores isSendingCode because this branch runs
                // only when no send is in progress.
                Text(
                    text = if (state.value.countdown > 0) "${state.value.countdown}s" else "获取验证码",
                    color = if (state.value.countdown > 0 ||
                        !ForgotPasswordUiState.phoneRegex.matches(state.value.phone)) Color(0xFF94A3B8) else AppColors.primary,
                    fontSize = 12.sp, fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
