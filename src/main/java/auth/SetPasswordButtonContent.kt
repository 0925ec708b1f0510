/*
 * Draws the confirm button's inner content from the set-password UI state. Validity picks the
 * background brush, and loading swaps the label for a spinner.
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

/**
 * Both brushes are supplied by the caller. Because invoke reads the state's value during
 * composition, the content recomposes whenever the set-password state changes.
 */
internal class SetPasswordButtonContent(private val activeBrush: Brush, private val inactiveBrush: Brush, private val uiState: State<SetPasswordUiState>) {
    // Content of the confirm button; called from the button's RowScope
    @Composable
    operator fun invoke(scope: RowScope) {
            // The box fills the button and paints the brush itself with 12 dp rounded corners, so
            // the button's own background does not show here.
            Box(
                modifier = Modifier.fillMaxSize().background(
                    brush = if (uiState.value.isValid) activeBrush else inactiveBrush,
                    shape = RoundedCornerShape(12.dp)
                ),
                contentAlignment = Alignment.Center
            ) {
                // While loading, the spinner replaces the text, so the label never appears at the
                // same time as the spinner.
                if (uiState.value.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 3.dp)
                } else {
                    Text("确认设置", fontSize = 15.sp, color = Color.White, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                }
            }
        }
}
