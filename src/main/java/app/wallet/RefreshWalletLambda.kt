/*
 * Reloads the wallet and its transactions in one repository call, bracketing that call with the
 * isLoading flag in the view model's UI state.
 */
package app.wallet

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel

/**
 * 刷新钱包数据 Lambda
 *
 * 同时获取钱包信息和交易流水，更新 UI 状态
 *
 * @param viewModel 父 ViewModel（提供 walletRepository 和 _uiState）
 */
suspend fun refreshWalletLambda(viewModel: WalletViewModel) {
    // Set before the suspend call so the UI shows loading meanwhile; the Success and Error
    // branches clear it.
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)
    when (val result = viewModel.walletRepository.getWallet()) {
        is Result.Success -> {
            // The returned list replaces any pages appended earlier.
            val (wallet, transactions) = result.data
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                wallet = wallet,
                transactions = transactions
            )
        }
        is Result.Error -> {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = result.message)
        }
        else -> {}
    }
}
