/*
 * Renders a fixed semi-bold text label as button content, and can be called only inside a
 * RowScope.
 */
package app.space.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.CancelButtonContent() {
    Text("取消", fontWeight = FontWeight.SemiBold)
}
