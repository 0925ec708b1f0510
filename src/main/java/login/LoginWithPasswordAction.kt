/*
 * Performs password login. It marks the captured state as loading, sends phone and password to the
 * repository, then clears loading and records success or the error message.
 */
package login

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.login.LoginViewModel

class LoginWithPasswordAction(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState
) {
     suspend fun run() {
            // Copies the snapshot passed in, replacing whatever the view model held, and clears
            // any earlier error.
            viewModel._uiState.value = state.copy(isLoading = true, error = null)
            when (val result = viewModel.authRepository.loginByPassword(
                phone = state.phone,
                password = state.password
            )) {
                is Result.Success -> {
                    // needSetPassword is left unchanged on this path.
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        loginSuccess = true
                    )
                }
                is Result.Error -> {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                }
                is Result.Loading -> {
                }
            }
        }
}
