/*
 * Provides button content as a RowScope composable, so it fits a Row-scoped content slot, drawing
 * a white semi-bold label.
 */
package app.space.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

val DeleteButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "删除",
        color = Color.White,
        fontWeight = FontWeight.SemiBold,
    )
}
