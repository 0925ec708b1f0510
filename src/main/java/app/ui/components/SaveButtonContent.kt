/*
 * Renders the inside of a save button: a rounded box filled with the given brush and a centered
 * white label driven by the saving flag.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 保存按钮文字
@Composable
fun SaveButtonContent(background: Brush, savingState: MutableState<Boolean>) {
    // The 24.dp shape goes to background so the brush fill gets rounded corners, and fillMaxSize
    // leaves the button's size to its parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = background, shape = RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Reading savingState.value here makes a flag change recompose the label.
        Text(
            text = if (savingState.value) "保存中..." else "保存",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
