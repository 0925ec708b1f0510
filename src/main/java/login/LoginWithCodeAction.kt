/*
 * Performs SMS-code login. It marks the state as loading, sends phone, code and optional invite
 * code to the repository, then records success, a required password setup, or the error message.
 */
package login

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.login.LoginViewModel

class LoginWithCodeAction(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState
) {
    suspend fun run() {
        // Starts from the state captured at construction, so any edits made since it was taken are
        // overwritten here.
        viewModel._uiState.value = state.copy(isLoading = true, error = null)
        // A blank invite code is sent as null.
        when (val result = viewModel.authRepository.loginBySms(
            phone = state.phone,
            code = state.code,
            inviteCode = state.inviteCode.ifBlank { null }
        )) {
            is Result.Success -> {
                // Login succeeded but a password must still be set, so loginSuccess stays false
                // and needSetPassword marks the next step.
                if (result.data.needSetPassword) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        loginSuccess = false,
                        needSetPassword = true
                    )
                } else {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        loginSuccess = true,
                        needSetPassword = false
                    )
                }
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    error = result.message
                )
            }
            is Result.Loading -> {}
        }
    }
}
