package app.wallet

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

public class SendWithdrawCodeAction(
    private val viewModel: WithdrawViewModel,
    private val state: WithdrawUiState
) {
    public suspend fun execute() {
        // smsSending is set while the code is sent and cleared on success or error. This starts
        // from the passed state, not the current value.
        viewModel._uiState.value = state.copy(smsSending = true)

        val phone = viewModel.authRepository.userStateFlow.value?.phone ?: ""
        // An absent user or phone counts as not logged in.
        if (phone.isEmpty()) {
            viewModel._uiState.value = viewModel._uiState.value.copy(debugCode = "请先登录", smsSending = false)
            return
        }

        when (val result = viewModel.authRepository.sendSms(phone, "withdraw")) {
            is Result.Loading -> {}
            is Result.Success -> {
                // The 60 is set before the timer starts because the timer returns at once at zero.
                // It then reaches zero after 60 seconds.
                viewModel._uiState.value = viewModel._uiState.value.copy(smsCountdown = 60, smsSending = false)
                viewModel.startSmsCountdown()
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(debugCode = result.message, smsSending = false)
            }
        }
    }
}
