/*
 * Draws the form's submit button as a full-width box with 12dp rounded corners, whose fill and
 * label both follow the current UI state.
 */
package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun RowScope.CreateSpaceSubmitButton(
    enabledBrush: Brush,
    disabledBrush: Brush,
    uiState: State<CreateSpaceUiState>
) {
    // Reading value once gives the brush and the label the same snapshot, and makes this
    // composable recompose whenever the state changes.
    val state = uiState.value
    val canSubmit = state.canSubmit
    // The label changes while a submit is in flight, independently of canSubmit.
    val text = if (state.isSubmitting) "创建中..." else "创建鲸域"
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (canSubmit) enabledBrush else disabledBrush,
                RoundedCornerShape(12.dp)
            )
            .padding(14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
