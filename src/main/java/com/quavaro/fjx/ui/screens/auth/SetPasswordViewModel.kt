/*
 * Lets a user set a password through AuthApi with no code and no old password. Setters copy the
 * input and the UI flags for visibility and focus into one SetPasswordUiState flow. setPassword
 * checks form validity, the password rule and the match in that order, then sends the request and
 * records success or an error message.
 */
package com.quavaro.fjx.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SetPasswordUiState
import com.quavaro.fjx.data.api.AuthApi
import com.quavaro.fjx.data.api.SetPasswordDirectRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SetPasswordViewModel @Inject constructor(
    internal val authApi: AuthApi
) : ViewModel() {

    internal val _uiState = MutableStateFlow(SetPasswordUiState())
    val uiState: StateFlow<SetPasswordUiState> = _uiState.asStateFlow()

    fun updatePassword(password: String) {
        // Input longer than 20 characters is dropped, so the stored password never exceeds 20
        // characters.
        if (password.length <= 20) {
            _uiState.value = _uiState.value.copy(password = password)
        }
    }

    fun updateConfirmPassword(confirmPassword: String) {
        // Same 20-character limit as the password field; longer input leaves the previous value.
        if (confirmPassword.length <= 20) {
            _uiState.value = _uiState.value.copy(confirmPassword = confirmPassword)
        }
    }

    fun togglePasswordVisibility() {
        // Writes the negation of the current flag, so each call flips it once.
        _uiState.value = _uiState.value.copy(
            passwordVisible = !_uiState.value.passwordVisible
        )
    }

    fun toggleConfirmPasswordVisibility() {
        _uiState.value = _uiState.value.copy(
            confirmVisible = !_uiState.value.confirmVisible
        )
    }

    fun setPasswordFocused(focused: Boolean) {
        _uiState.value = _uiState.value.copy(passwordFocused = focused)
    }

    fun setConfirmFocused(focused: Boolean) {
        _uiState.value = _uiState.value.copy(confirmFocused = focused)
    }

    fun setPassword() {
        val state = _uiState.value

        // A form that is not valid returns with no error shown, and only the two checks below set
        // one.
        if (!state.isFormValid) {
            return // 表单未验证通过
        }

        if (!state.isPasswordValid) {
            _uiState.value = _uiState.value.copy(error = "密码需8-20位，包含字母和数字")
            return
        }

        // Runs after the rule check, so a mismatched pair that also breaks the rule shows the rule
        // message.
        if (state.password != state.confirmPassword) {
            _uiState.value = _uiState.value.copy(error = "两次密码不一致")
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = authApi.setPassword(SetPasswordDirectRequest(state.password))
                // Success needs ok=true in the body. The error was already cleared at launch.
                if (response.ok) {
                    _uiState.value = _uiState.value.copy(isLoading = false, isSuccess = true)
                    return@launch
                }
                // The server's message, or the fallback when it sends none.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = response.message ?: "设置密码失败"
                )
            } catch (e: Exception) {
                // Any thrown exception shows this fixed message rather than the exception's own
                // text, and loading is cleared.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "设置密码失败，请稍后重试"
                )
            }
        }
    }

    fun clearError() {
        // Clears only the error and keeps every other field.
        _uiState.value = _uiState.value.copy(error = null)
    }
}
