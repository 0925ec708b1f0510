/*
 * Fills a lazy grid item with a centred message in the secondary text colour, used as the empty
 * state of the works grid.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun LazyGridItemScope.EmptyWorksPlaceholder() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Text("暂无作品", color = AppColors.TextSecondary, fontSize = 14.sp)
    }
}
