/*
 * Draws the inside of the change-password submit button from a shared State of
 * ChangePasswordUiState, reading it on every recomposition so the fill, spinner and label follow
 * loading and validity. The caller supplies both brushes.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ChangePasswordSubmitButtonContent(
    val enabledBrush: Brush,
    val disabledBrush: Brush,
    val state: State<ChangePasswordUiState>
) {
    /**
     * The RowScope receiver lets an instance be used where row-scoped content is expected. The
     * receiver itself is never used.
     */
    @Composable
    operator fun RowScope.invoke() {
        // enabledBrush is used only when the form is valid and no request is running, so isValid
        // true with isLoading true still shows disabledBrush.
        Box(
            modifier = Modifier.fillMaxSize().background(
                brush = if (state.value.isValid && !state.value.isLoading) enabledBrush else disabledBrush,
                shape = RoundedCornerShape(12.dp)
            ),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the label entirely, so the hasPassword label choice applies
            // only when idle.
            if (state.value.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
            } else {
                Text(
                    text = if (state.value.hasPassword) "确认修改" else "设置密码",
                    color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
