/*
 * Supplies the label of a save action placed inside a Row, tinting it by the profile's loading
 * flag.
 */
package app.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

class SaveButtonContent(val uiState: State<EditProfileUiState>) {
    @Composable
    fun RowScope.Content() {
        // While isLoading is true the label takes the fixed colour 0xFF9CA3AF, otherwise the
        // accent colour; the text itself never changes.
        val color = if (uiState.value.isLoading) Color(0xFF9CA3AF) else AppColors.RvAccent
        Text(text = "保存", color = color, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
