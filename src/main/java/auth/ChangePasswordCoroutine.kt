/*
 * Runs one of three change-password tasks chosen by the variant value and writes each outcome into
 * the view model's shared UI state. Variant 0 checks whether the account already has a password,
 * and variant 1 logs out. Any other value sends an SMS code to the signed-in user's phone and, on
 * success, starts the view model's countdown.
 */
package auth

import com.quavaro.fjx.data.api.SendSmsForPasswordRequest
import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import kotlinx.coroutines.flow.update

internal class ChangePasswordCoroutine(private val variant: Int, private val viewModel: ChangePasswordViewModel) {
    suspend fun run() {
        when (variant) {
            0 -> {
                try {
                    val res = viewModel.passwordApi.checkHasPassword()
                    viewModel._uiState.update { it.copy(hasPassword = res.hasPassword) }
                } catch (_: Exception) {
                    // Any failure of the check leaves the UI treating the account as having no
                    // password.
                    viewModel._uiState.update { it.copy(hasPassword = false) }
                }
            }
            1 -> {
                try {
                    // A logout failure is swallowed and produces no state change.
                    viewModel.authRepository.logout()
                } catch (_: Exception) {}
            }
            else -> {
                // Marks sending and clears any earlier error before the request, so every exit
                // path below must reset isSendingCode.
                viewModel._uiState.update { it.copy(isSendingCode = true, error = null) }
                try {
                    val phone = viewModel.authRepository.userStateFlow.value?.phone
                    if (phone.isNullOrEmpty()) {
                        viewModel._uiState.update { it.copy(isSendingCode = false, error = "请先登录") }
                        // Stops without calling the API when no user or phone is present.
                        return
                    }
                    val response = viewModel.passwordApi.sendSms(
                        SendSmsForPasswordRequest(phone = phone)
                    )
                    if (response.ok) {
                        // A missing cooldown falls back to 60 seconds; a server cooldown of 45
                        // starts the countdown at 45.
                        viewModel.startCountdown((response.cooldown ?: 60).toInt())
                        viewModel._uiState.update { it.copy(isSendingCode = false) }
                    } else {
                        viewModel._uiState.update { it.copy(isSendingCode = false, error = response.message ?: "发送失败") }
                    }
                } catch (e: Exception) {
                    viewModel._uiState.update { it.copy(isSendingCode = false, error = "发送失败: ${e.message}") }
                }
            }
        }
    }
}
