/*
 * Shows a centred end-of-list footer text in the tertiary colour with 20dp padding. Because it
 * extends LazyItemScope, it can only be called inside a lazy list item block.
 */
package app.space.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun LazyItemScope.EmptyFooterItem() {
    // fillMaxWidth with Center alignment keeps the text centred across the whole list row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.0.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "没有更多了",
            color = AppColors.TextTertiary,
            fontSize = 13.0.sp,
        )
    }
}
