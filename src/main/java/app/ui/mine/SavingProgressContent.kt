/*
 * Defines a fixed column-scoped composable that shows an indeterminate spinner next to a saving
 * label. Storing it in a top-level val lets callers pass it into any ColumnScope slot without
 * building it again.
 */
package app.ui.mine

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * It takes no parameters, so every caller shares this one lambda.
 */
val SavingProgressContent: @Composable ColumnScope.() -> Unit = {
  Row(modifier = Modifier.padding(24.dp),
      verticalAlignment = Alignment.CenterVertically) {
    // Because no progress value is given, the indicator spins indefinitely.
    CircularProgressIndicator(modifier = Modifier.size(24.dp),
        color = AppColors.Primary,
        strokeWidth = 3.dp)
    // This spacer separates the spinner from the label.
    Spacer(Modifier.width(16.dp))
    Text(text = "保存中...",
        color = AppColors.TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium)
  }
}
