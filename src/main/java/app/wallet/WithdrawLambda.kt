package app.wallet

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

/**
 * 提现 Lambda
 *
 * 结合用户选择的提现账户和短信验证码申请提现
 *
 * @param viewModel 父 ViewModel（提供 walletRepository 和 _uiState）
 * @param state 当前提现 UI 状态
 * @param amount 提现金额
 */
suspend fun withdrawLambda(
    viewModel: WithdrawViewModel,
    state: WithdrawUiState,
    amount: Double
) {
    // Clears any earlier error so only this request's outcome is shown.
    viewModel._uiState.value = state.copy(isLoading = true, error = null)
    // toInt() drops the fraction, so 99.9 is sent as 99.
    when (val result = viewModel.walletRepository.withdraw(amount.toInt(), state.smsCode, state.selectedAccountId ?: "")) {
        is Result.Success -> {
            // 提现成功，清除加载状态并重置倒计时
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, smsCountdown = 0)
        }
        is Result.Error -> {
            // Copies from the live state rather than from state, so changes made while the request
            // ran are kept.
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = result.message)
        }
        else -> {}
    }
}
