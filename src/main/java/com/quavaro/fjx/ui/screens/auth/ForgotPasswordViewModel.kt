/*
 * Drives a password reset by phone: the user enters a phone of at most 11 characters, requests an
 * SMS code, then submits the code and new password to PasswordApi. Setters write into one
 * ForgotPasswordUiState flow, validate the phone and password as they change, and clear the shown
 * error. sendSmsCode takes its countdown length from the server and starts a cancellable countdown
 * job that blocks resends until it reaches zero. submit reads a state snapshot and reports
 * success, the server's message or the thrown exception's message.
 */
package com.quavaro.fjx.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ForgotPasswordUiState
import com.quavaro.fjx.data.api.PasswordApi
import com.quavaro.fjx.data.api.ResetPasswordRequest
import com.quavaro.fjx.data.api.SendSmsForPasswordRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.text.Regex
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    internal val passwordApi: PasswordApi
) : ViewModel() {

    /**
     * Every state change goes through this flow, and the UI reads only the uiState view below.
     */
    internal val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /**
     * Holds the running countdown so a restart or onCleared can cancel it.
     */
    private var countdownJob: kotlinx.coroutines.Job? = null

    fun updatePhone(value: String) {
        // Input longer than 11 characters is ignored and keeps the previous phone. phoneError is
        // set only for a non-empty value that phoneRegex does not match.
        if (value.length <= 11) {
            _uiState.update { it.copy(phone = value, phoneError = value.isNotEmpty() && !ForgotPasswordUiState.phoneRegex.matches(value), error = null) }
        }
    }
    fun updatePassword(value: String) {
        val err = validatePassword(value)
        _uiState.update { it.copy(password = value, passwordError = err, error = null) }
    }
    /**
     * The mismatch flag is computed only here, against the current password, and an empty confirm
     * field never counts as a mismatch.
     */
    fun updateConfirmPassword(value: String) = _uiState.update { it.copy(confirmPassword = value, confirmError = value.isNotEmpty() && value != it.password, error = null) }
    fun updateCode(value: String) = _uiState.update { it.copy(code = value, error = null) }

    /**
     * 密码校验规则：
     * 1. 只允许字母 / 数字 / @$!%*#?&，其他字符（如空格）统一提示
     * 2. 至少 8 位
     * 3. 至多 20 位
     * 4. 至少 1 个字母
     * 5. 至少 1 个数字
     */
    private fun validatePassword(password: String): String? {
        // An empty field gives no error. The first failing check wins: "Abcdefg1" passes, while
        // "Abcd efg1" fails the character rule before length is checked.
        if (password.isEmpty()) return null
        // 非法字符（空格等）
        if (Regex("[^A-Za-z\\d@\$!%*#?&]").containsMatchIn(password)) {
            return "密码只能包含字母、数字和特殊字符@\$!%*#?&"
        }
        if (password.length < 8) return "密码长度不足8位"
        if (password.length > 20) return "密码长度超过20位"
        if (!Regex("[A-Za-z]").containsMatchIn(password)) return "密码需包含字母"
        if (!Regex("\\d").containsMatchIn(password)) return "密码需包含数字"
        return null
    }

    fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Counts from seconds down to 0 one second apart, and an earlier job was cancelled
            // just above, so two countdowns never write at once.
            for (i in seconds downTo 0) {
                _uiState.update { it.copy(countdown = i) }
                if (i > 0) delay(1000)
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }

    /** 发送短信验证码 */
    fun sendSmsCode() {
        val state = _uiState.value
        // Returns while a countdown runs or a send is in flight.
        if (state.countdown > 0 || state.isSendingCode) return
        // 校验手机号格式
        if (!ForgotPasswordUiState.phoneRegex.matches(state.phone)) return

        viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = true, error = null) }
            val result = runCatching {
                val resp = passwordApi.sendSms(SendSmsForPasswordRequest(state.phone))
                // ok=true counts as success and yields the server's cooldown (60 without one);
                // otherwise the server's message, or the fallback, is thrown.
                if (resp.ok) resp.cooldown ?: 60
                else throw RuntimeException(resp.message ?: "发送验证码失败")
            }
            result.onSuccess { seconds ->
                // Setting countdown here keeps the send guard closed before the countdown
                // job emits its first value.
                _uiState.update { it.copy(isSendingCode = false, countdown = seconds) }
                // With a server cooldown of 90 the countdown shows 90 and runs for about 90
                // seconds, and with no cooldown it runs for 60.
                startCountdown(seconds)
            }.onFailure { e ->
                _uiState.update { it.copy(isSendingCode = false, error = e.message) }
            }
        }
    }

    fun submit() {
        val state = _uiState.value
        // The checks and the request both use this snapshot, not later edits.
        if (!state.isValid || state.isLoading) return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            val result = runCatching {
                passwordApi.resetPassword(ResetPasswordRequest(
                    phone = state.phone,
                    code = state.code,
                    newPassword = state.password,
                ))
            }
            // Network exceptions are caught by runCatching. A response that arrives is judged by
            // its ok field.
            result.onSuccess { resp ->
                if (resp.ok) {
                    _uiState.update { it.copy(isLoading = false, success = true) }
                } else {
                    _uiState.update { it.copy(isLoading = false, error = resp.message ?: "重置失败") }
                }
            }.onFailure { e ->
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }
}
