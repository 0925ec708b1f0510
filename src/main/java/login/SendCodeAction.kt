/*
 * Requests a login SMS code for the given phone and tracks it with isSendingCode. On success it
 * starts the view model's countdown; on failure it stores the error message.
 */
package login

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.login.LoginViewModel

class SendCodeAction(
    private val viewModel: LoginViewModel,
    private val phone: String
) {
    suspend fun run() {
        // Reads the latest state rather than a snapshot, so other fields are preserved.
        viewModel._uiState.value = viewModel._uiState.value.copy(isSendingCode = true, error = null)
        when (val result = viewModel.authRepository.sendSms(phone, "login")) {
            is Result.Success -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(isSendingCode = false)
                viewModel.startCountdown()
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSendingCode = false,
                    error = result.message
                )
            }
            is Result.Loading -> {}
        }
    }
}
