/*
 * Draws a square, rounded, bordered grid tile that runs the given callback when tapped and shows a
 * plus icon above a count label read from the shared edit-screen state.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 网格末尾的"添加图片"格子，显示当前张数 / 上限 9 */
@Composable
fun LazyGridItemScope.AddItemCell(onAddClick: () -> Unit, itemsState: State<EditSpaceUiState>) {
    // Clip and border use the same 10.dp rounded shape, so the light fill and the tap ripple stay
    // inside the outline.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(10.dp))
            .border(2.dp, Color(0xFFE5E7EB), RoundedCornerShape(10.dp))
            .background(Color(0xFFFAFAFA))
            .clickable { onAddClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is the accessibility label for the icon.
            Icon(Icons.Default.Add, contentDescription = "添加",
                modifier = Modifier.size(20.dp), tint = Color(0xFFD1D5DB))
            Spacer(Modifier.height(4.dp))
            // Reading itemsState.value during composition makes this label recompose when
            // promoImages changes; with 3 images it shows "3/9". The 9 here is written separately
            // from the limit check in EditSpaceGridContent, so both must change together.
            Text(
                text = "${itemsState.value.promoImages.size}/9",
                fontSize = 11.sp, color = Color(0xFFD1D5DB)
            )
        }
    }
}
