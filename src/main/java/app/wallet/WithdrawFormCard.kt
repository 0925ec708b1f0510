/*
 * Fills a form card's column with the withdraw-amount section: a title, a 12dp gap, then an amount
 * field that reads WithdrawUiState and reports edits to WithdrawViewModel.
 */
package app.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

// ColumnScope 作为 receiver：在 FormCard 的内容中调用。
class WithdrawFormCard(
    val viewModel: WithdrawViewModel,
    val uiState: androidx.compose.runtime.State<WithdrawUiState>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        SectionTitle("提现金额")
        Spacer(Modifier.height(12.dp))
        // remember keyed on viewModel keeps the same method references across recompositions until
        // the view model changes. Withdraw-all is enabled only when availableBalance is at least
        // 10000L, so 9999 disables it and 10000 enables it.
        AmountInput(
            value = uiState.value.amount,
            onValueChange = remember(viewModel) { viewModel::updateAmount },
            onWithdrawAll = remember(viewModel) { viewModel::withdrawAll },
            withdrawAllEnabled = uiState.value.availableBalance >= 10000L,
        )
    }
}
