/*
 * Drives a screen that either sets a first password with an SMS code or changes an existing one
 * with the old password, and it chooses between them by the hasPassword flag that the init check
 * loads from PasswordApi. Each input setter copies its value into the single ChangePasswordUiState
 * flow and clears the shown error. sendSmsCode and submit read a snapshot of that state, run one
 * request in viewModelScope, and write loading, error or success flags back. A successful send
 * starts a resend countdown held in countdownJob, which is cancelled on restart and in onCleared.
 */
package com.quavaro.fjx.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ChangePasswordUiState
import com.quavaro.fjx.data.api.ChangePasswordRequest
import com.quavaro.fjx.data.api.PasswordApi
import com.quavaro.fjx.data.api.SendSmsForPasswordRequest
import com.quavaro.fjx.data.api.SetPasswordRequest
import com.quavaro.fjx.data.model.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.text.Regex
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.repository.AuthRepository

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    internal val passwordApi: PasswordApi,
    internal val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Every state change goes through this one mutable flow, and the UI observes only the
     * read-only uiState view below.
     */
    internal val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = _uiState.asStateFlow()

    /**
     * Holds the running countdown so a new countdown or onCleared can cancel it, which leaves at
     * most one ticking.
     */
    private var countdownJob: kotlinx.coroutines.Job? = null

    init {
        checkHasPassword()
    }

    private fun checkHasPassword() {
        viewModelScope.launch {
            // isCheckingPassword is cleared on either outcome, so the UI leaves its checking state
            // even when the request throws.
            runCatching { passwordApi.checkHasPassword().hasPassword }.onSuccess { hasPwd ->
                _uiState.update { it.copy(hasPassword = hasPwd, isCheckingPassword = false) }
            }.onFailure {
                _uiState.update { it.copy(hasPassword = true, isCheckingPassword = false) } // 失败时默认已有密码
            }
        }
    }

    fun updateOldPassword(value: String) = _uiState.update { it.copy(oldPassword = value, error = null) }
    fun updatePassword(value: String) {
        val err = validatePassword(value)
        _uiState.update { it.copy(password = value, passwordError = err, error = null) }
    }
    /**
     * The mismatch flag is computed only here, against the password held at this moment, and an
     * empty confirm field never counts as a mismatch.
     */
    fun updateConfirmPassword(value: String) = _uiState.update { it.copy(confirmPassword = value, confirmError = value.isNotEmpty() && value != it.password, error = null) }
    fun updateCode(value: String) = _uiState.update { it.copy(code = value, error = null) }

    /** 密码校验 */
    private fun validatePassword(password: String): String? {
        // An empty field gives no error, so an untouched input shows nothing. The checks run in
        // order and the first failure wins: "abc 1234" fails the character rule, "abc123" the
        // length, "12345678" the letter rule and "abcdefgh" the digit rule.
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
            // For 60 this emits 60, 59 and so on down to 0, with a one-second delay after every
            // value but 0, so about 60 seconds in all. A negative count emits nothing in the loop,
            // and only the update after it sets 0.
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

    /** 发短信 — hasPassword=false 时调用 sendReset1，有密码时调用 sendReset2 */
    fun sendSmsCode() {
        val state = _uiState.value
        // Returns while a countdown is above zero or a send is in flight, which blocks repeated
        // sends.
        if (state.countdown > 0 || state.isSendingCode) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = true, error = null) }
            val result = if (!state.hasPassword) {
                sendResetCode()
            } else {
                sendResetCode()
            }
            result.onSuccess {
                startCountdown(60)
            }.onFailure { e ->
                _uiState.update { it.copy(error = e.message) }
            }.also {
                // also runs after either outcome, so the sending flag is cleared whether the send
                // succeeded or failed.
                _uiState.update { it.copy(isSendingCode = false) }
            }
        }
    }

    fun submit() {
        val state = _uiState.value
        // The checks and the request below both use this snapshot, so edits made after the tap do
        // not reach the request.
        if (!state.isValid || state.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            val result = if (!state.hasPassword) {
                // 首次设密码：走 verify1
                apiCall { passwordApi.setPassword(SetPasswordRequest(password = state.password, code = state.code)) }
            } else {
                // 修改密码：走 verify2
                apiCall { passwordApi.changePassword(ChangePasswordRequest(oldPassword = state.oldPassword, newPassword = state.password)) }
            }
            result.onSuccess {
                // hasPassword keeps the path just taken, so the success effect tells a change
                // (log in again) from a first password (go back).
                _uiState.update { it.copy(isLoading = false, success = true) }
            }.onFailure { e ->
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /** 当前手机号的验证码（重置场景） */
    private suspend fun sendResetCode(): Result<Unit> = runCatching {
        // The phone comes from the cached user, or else from a freshly loaded profile. Any result
        // that is not Success gives null, and a missing or empty phone fails with the log-in
        // message before any SMS is requested.
        val user = authRepository.userStateFlow.value
            ?: (authRepository.loadProfile() as? com.quavaro.fjx.data.model.Result.Success)?.data
        val phone = user?.phone
        if (phone.isNullOrEmpty()) throw IllegalStateException("请先登录")
        val response = passwordApi.sendSms(SendSmsForPasswordRequest(phone = phone))
        if (!response.ok) throw IllegalStateException(response.message ?: "发送失败")
    }

    /**
     * Turns a response with ok=false into a failure that carries the server's message or the
     * fallback, and any exception thrown by call also ends as a failure.
     */
    private suspend fun apiCall(call: suspend () -> ApiResponse<Unit>): Result<Unit> = runCatching {
        val response = call()
        if (!response.ok) throw IllegalStateException(response.message ?: "操作失败")
    }

    /** 登出以便重新登录 */
    fun logoutAndRedirect() =
        viewModelScope.launch {
            // Only calls logout on the repository; the caller gets back the launched Job.
            authRepository.logout()
        }
}
