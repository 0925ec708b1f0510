/*
 * Runs the two network steps of password recovery for a ForgotPasswordViewModel. Each step sets a
 * busy flag and clears error in _uiState, then calls passwordApi. On every path, including
 * exceptions, it resets the flag and records either the outcome or an error message. Input comes
 * from the form argument, not from _uiState.
 */
package auth

import com.quavaro.fjx.data.api.ResetPasswordRequest
import com.quavaro.fjx.data.api.SendSmsForPasswordRequest
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel
import kotlinx.coroutines.flow.update

/** 发送找回密码验证码 */
suspend fun `ForgotPasswordViewModel$sendCode`(f: ForgotPasswordViewModel, form: ForgotPasswordUiState) {
    f._uiState.update { it.copy(isSendingCode = true, error = null) }
    try {
        val resp = f.passwordApi.sendSms(SendSmsForPasswordRequest(form.phone))
        if (resp.ok) {
            // If cooldown is missing, 60 is passed to startCountdown.
            f.startCountdown(resp.cooldown ?: 60)
            f._uiState.update { it.copy(isSendingCode = false) }
        } else {
            f._uiState.update { it.copy(isSendingCode = false, error = resp.message ?: "发送失败") }
        }
    } catch (e: Exception) {
        // Any exception becomes an error with its message appended, so isSendingCode never stays
        // true.
        f._uiState.update { it.copy(isSendingCode = false, error = "发送失败: ${e.message}") }
    }
}

/** 重置密码 */
suspend fun `ForgotPasswordViewModel$resetPassword`(f: ForgotPasswordViewModel, form: ForgotPasswordUiState) {
    f._uiState.update { it.copy(isLoading = true, error = null) }
    try {
        val resp = f.passwordApi.resetPassword(
            ResetPasswordRequest(phone = form.phone, code = form.code, newPassword = form.password)
        )
        if (resp.ok) {
            // success is set only here; a rejected response or an exception leaves it false.
            f._uiState.update { it.copy(isLoading = false, success = true) }
        } else {
            f._uiState.update { it.copy(isLoading = false, error = resp.message ?: "重置失败") }
        }
    } catch (e: Exception) {
        f._uiState.update { it.copy(isLoading = false, error = "重置失败: ${e.message}") }
    }
}
