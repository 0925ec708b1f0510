/*
 * Shows the fixed heading above a creator's works in a lazy grid, in the app's primary text colour
 * at 16sp semibold.
 */
package app.ui.creator

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun LazyGridItemScope.CreatorWorksHeader() {
    Text(
        "TA的作品",
        modifier = Modifier.padding(vertical = 12.dp),
        color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold
    )
}
