/*
 * Renders one orders tab title at 14 sp, using SemiBold weight only when its key equals the
 * current tab.
 */
package app.orders

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TabLabelLambda(
    val label: String,
    val tabKey: String,
    val selectionState: androidx.compose.runtime.State<OrdersUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state value here makes the label recompose whenever the current tab changes.
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = if (selectionState.value.currentTab == tabKey) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
