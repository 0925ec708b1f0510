/*
 * Renders one lazy-list item chosen by index: 0 shows the empty message for income records, 1
 * shows it for withdraw records, and any other value shows TipsCard. The companion holds one
 * shared instance for each case.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class WalletEmptyItem(
    val index: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        when (index) {
            0 -> EmptyState("暂无收支记录")
            1 -> EmptyState("暂无提现记录")
            else -> app.wallet.TipsCard()
        }
    }

    companion object {
        val incomeEmptyItem = WalletEmptyItem(0)
        val withdrawEmptyItem = WalletEmptyItem(1)
        val recordsFooterItem = WalletEmptyItem(2)
    }
}
