/*
 * Draws the face of a submit button as a rounded box that fills its row slot. It picks the enabled
 * or disabled gradient and the label from the typed number and the submitting flag. The box only
 * paints and takes no click handler itself.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SubmitButtonContent(
    wechatNumber: String,
    submitting: Boolean,
    enabledBrush: Brush,
    disabledBrush: Brush
) {
    // The button looks disabled when the number is blank (empty or whitespace only) or a
    // submission is in progress. For example, "  " with submitting=false still gets disabledBrush.
    val disabled = wechatNumber.isBlank() || submitting
    Box(
        Modifier
            .fillMaxSize()
            .background(
                if (disabled) disabledBrush else enabledBrush,
                RoundedCornerShape(24.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label depends only on submitting, not on blankness, so a blank number shows the
        // normal submit text over the disabled gradient.
        Text(
            if (submitting) "提交中..." else "提交微信号",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
