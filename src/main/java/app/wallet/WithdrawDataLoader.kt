/*
 * Fetches the wallet and then the withdraw accounts, copying each successful result into the
 * withdraw view model's UI state; a Loading or Error result leaves the state untouched for that
 * step.
 */
package app.wallet

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

class WithdrawDataLoader(private val viewModel: WithdrawViewModel) {
    suspend fun load() {
        when (val result = viewModel.walletRepository.getWallet()) {
            is Result.Loading -> {}
            is com.quavaro.fjx.data.model.Result.Success -> {
                val wallet = result.data.first
                viewModel._uiState.value = viewModel._uiState.value.copy(availableBalance = wallet.availableBalanceCents)
            }
            is com.quavaro.fjx.data.model.Result.Error -> {}
        }
        when (val result = viewModel.walletRepository.getWithdrawAccounts()) {
            is Result.Loading -> {}
            is com.quavaro.fjx.data.model.Result.Success -> {
                val accounts = result.data
                val boundTypes = accounts.map { it.accountType }
                // Only account types that are not already bound are offered: if WECHAT is bound,
                // availableTypes is [ALIPAY]; with both bound it is empty and bindForm falls back
                // to WECHAT.
                val availableTypes = listOf("WECHAT", "ALIPAY").filter { it !in boundTypes }
                val state = viewModel._uiState.value
                // Selects the default account's id, else the first account's id, else null for an
                // empty list.
                viewModel._uiState.value = state.copy(
                    accounts = accounts,
                    selectedAccountId = accounts.find { a -> a.isDefault }?.id ?: accounts.firstOrNull()?.id,
                    availableAccountTypes = availableTypes,
                    bindForm = state.bindForm.copy(accountType = availableTypes.firstOrNull() ?: "WECHAT"),
                )
            }
            is com.quavaro.fjx.data.model.Result.Error -> {}
        }
    }
}
