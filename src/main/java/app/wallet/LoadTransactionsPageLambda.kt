package app.wallet

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel

/**
 * 加载交易流水某页 Lambda
 *
 * 分页加载交易记录，第一页替换列表，后续页追加到列表末尾
 *
 * @param viewModel 父 ViewModel（提供 walletRepository 和 _uiState）
 * @param page 页码（从 1 开始）
 */
suspend fun loadTransactionsPageLambda(viewModel: WalletViewModel, page: Int) {
    val result = viewModel.walletRepository.getTransactions(page, 20)
    if (result is Result.Success) {
        val current = viewModel._uiState.value.transactions
        // Page 1 replaces the list and later pages append. A failed load leaves the list and error
        // unchanged.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            transactions = if (page == 1) result.data else current + result.data
        )
    }
}
