/*
 * Fetches withdraw records once into the view model's UI state; on error it only logs, leaving the
 * previous list and flag untouched.
 */
package app.wallet

import android.util.Log
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WalletViewModel

/**
 * 加载提现记录 Lambda
 *
 * 拉取第一页提现申请列表，更新 UI 状态
 *
 * @param viewModel 父 ViewModel（提供 walletRepository 和 _uiState）
 */
suspend fun loadWithdrawsLambda(viewModel: WalletViewModel) {
    when (val result = viewModel.walletRepository.getWithdrawList(page = 1, pageSize = 50)) {
        is Result.Success -> {
            // Only success sets withdrawsLoaded, so a failed fetch leaves it false if nothing was
            // ever loaded.
            viewModel._uiState.value = viewModel._uiState.value.copy(withdraws = result.data, withdrawsLoaded = true)
        }
        is Result.Error -> {
            // 提现记录加载失败只记录日志
            Log.e("WalletVM", "loadWithdraws error: ${result.message}")
        }
        else -> {}
    }
}
