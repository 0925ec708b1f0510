/*
 * Draws the underline for the selected tab in the orders tab row. It looks up the tab whose key
 * matches the current tab in the orders state, then places a 3 dp bar in the primary colour at
 * that tab's measured left edge and width.
 */
package app.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

class TabIndicatorLambda(
    val tabs: List<Pair<String, String>>,
    val selectedTabState: androidx.compose.runtime.State<OrdersUiState>,
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        if (tabPositions.isNotEmpty()) {
            // Tabs are matched on the pair's second value. For example, with keys all and paid and
            // a current tab of paid, the index is 1.
            val selectedIndex = tabs.indexOfFirst { it.second == selectedTabState.value.currentTab }
            // Both no match (-1) and an index beyond the measured positions skip drawing, which
            // avoids an out-of-range lookup.
            if (selectedIndex >= 0 && selectedIndex < tabPositions.size) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = tabPositions[selectedIndex].left)
                        .width(tabPositions[selectedIndex].width)
                        .height(3.dp)
                        .background(AppColors.primary)
                )
            }
        }
    }
}
