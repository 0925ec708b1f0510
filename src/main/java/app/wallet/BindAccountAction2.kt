/*
 * Sends a bind_account SMS code to the logged-in user's phone and tracks progress in the withdraw
 * view model's UI state: bindSmsSending is raised first, then cleared on a missing phone, success
 * or error, and success also sets a 60-second bind countdown and starts it.
 */
package app.wallet

import android.util.Log
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

public class BindAccountAction2(
    private val viewModel: WithdrawViewModel,
    private val state: WithdrawUiState
) {
    public suspend fun execute() {
        // Starts from the passed state rather than the current value, so any newer _uiState
        // changes are overwritten.
        viewModel._uiState.value = state.copy(bindSmsSending = true)

        val phone = viewModel.authRepository.userStateFlow.value?.phone ?: ""

        if (phone.isEmpty()) {
            viewModel._uiState.value = viewModel._uiState.value.copy(debugCode = "请先登录", bindSmsSending = false)
            return
        }

        when (val result = viewModel.authRepository.sendSms(phone, "bind_account")) {
            is Result.Loading -> {
                Log.d("WithdrawVM", "Loading状态")
            }
            is Result.Success -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(bindCountdown = 60, bindSmsSending = false)
                viewModel.startBindCountdown()
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(debugCode = result.message, bindSmsSending = false)
            }
        }
    }
}
