/*
 * Binds a withdrawal account. It marks the shared withdraw UI state as binding, sends the form
 * with trimmed name and number to the wallet repository, then either flags success and reloads the
 * view model's data or stores the error message.
 */
package app.wallet

import com.quavaro.fjx.data.model.BindAccountRequest
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

suspend fun bindAccountAction(
    viewModel: WithdrawViewModel,
    formState: WithdrawUiState,
    bindForm: BindAccountForm,
) {
    viewModel._uiState.value = formState.copy(binding = true)
    val request = BindAccountRequest(
        code = bindForm.code,
        accountType = bindForm.accountType,
        accountName = bindForm.accountName.trim(),
        accountNo = bindForm.accountNo.trim(),
    )
    when (val result = viewModel.walletRepository.bindAccount(request)) {
        is Result.Success -> {
            // Copies the current state value rather than formState, so any changes made to the
            // state while bindAccount was suspended are kept.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                binding = false,
                bindSuccess = true,
            )
            viewModel.loadData()
        }
        is Result.Error -> {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                binding = false,
                error = result.message,
            )
        }
        is Result.Loading -> {}
    }
}
