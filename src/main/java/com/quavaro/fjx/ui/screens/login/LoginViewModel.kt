/*
 * Holds the login form in one StateFlow, filters each edit, and validates the form before
 * launching separate action classes in viewModelScope. Every update method clears any shown error.
 * login() and sendCode() check the form first, then start LoginWithCodeAction,
 * LoginWithPasswordAction or SendCodeAction, passing this view model. An error stays in the state
 * until an edit, the agreement toggle, a mode switch or clearError resets it.
 */
package com.quavaro.fjx.ui.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.data.repository.AuthRepository

import login.CountdownAction
import login.LoginMode
import login.LoginUiState
import login.LoginWithCodeAction
import login.LoginWithPasswordAction
import login.SendCodeAction

@HiltViewModel
class LoginViewModel @Inject constructor(
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Public and mutable so the action classes handed this view model can reach it; uiState
     * exposes the same flow read-only.
     */
    val _uiState =
        MutableStateFlow(
            LoginUiState(
                phone = "",
                password = "",
                code = "",
                inviteCode = "",
                loginMode = LoginMode.SMS,
                isLoading = false,
                isSendingCode = false,
                countdown = 0,
                error = null,
                loginSuccess = false,
                needSetPassword = false,
                agreedToPolicy = false,
            ),
        )
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    val isLoggedIn = authRepository.isLoggedIn

    private var countdownJob: Job? = null

    fun updatePhone(phone: String) {
        // Input longer than 11 characters or with any non-digit is dropped without an error, so
        // the field keeps its previous value; pasting "138-0013-8000" leaves the phone unchanged.
        if (phone.length <= 11 && phone.all { it.isDigit() }) {
            _uiState.value =
                _uiState.value.copy(
                    phone = phone,
                    error = null
                )
        }
    }

    fun updateCode(code: String) {
        // Same filter as the phone, with the 4-digit limit that loginBySms later requires.
        if (code.length <= 4 && code.all { it.isDigit() }) {
            _uiState.value =
                _uiState.value.copy(
                    code = code,
                    error = null
                )
        }
    }

    fun updatePassword(password: String) {
        _uiState.value =
            _uiState.value.copy(
                password = password,
                error = null,
            )
    }

    fun updateInviteCode(inviteCode: String) {
        val upper = inviteCode.uppercase()
        // The length is checked on the raw input but the upper-cased copy is stored, so "ab12cd"
        // becomes "AB12CD" while any 7-character input is ignored.
        if (inviteCode.length <= 6) {
            _uiState.value =
                _uiState.value.copy(
                    inviteCode = upper,
                    error = null,
                )
        }
    }

    fun toggleAgreement() {
        _uiState.value =
            _uiState.value.copy(
                agreedToPolicy = !_uiState.value.agreedToPolicy,
                error = null,
            )
    }

    /**
     * The other mode's fields are kept, so switching back shows them again.
     */
    fun switchLoginMode() {
        _uiState.value =
            _uiState.value.copy(
                loginMode =
                    if (_uiState.value.loginMode == LoginMode.SMS) {
                        LoginMode.PASSWORD
                    } else {
                        LoginMode.SMS
                    },
                error = null,
            )
    }

    /**
     * Checks stop at the first failure, in this order: agreement, an 11-character phone, then the
     * mode's own check in loginBySms or loginByPassword.
     */
    fun login() {
        val state = _uiState.value
        if (!state.agreedToPolicy) {
            _uiState.value =
                _uiState.value.copy(error = "请阅读并同意用户协议和隐私政策")
            return
        }
        if (state.phone.length != 11) {
            _uiState.value =
                _uiState.value.copy(error = "请输入正确的手机号")
            return
        }
        when (state.loginMode) {
            LoginMode.SMS -> loginBySms()
            LoginMode.PASSWORD -> loginByPassword()
        }
    }

    private fun loginBySms() {
        val state = _uiState.value
        if (state.code.length != 4) {
            _uiState.value =
                _uiState.value.copy(error = "请输入4位验证码")
            return
        }
        // The action gets this view model and the state snapshot validated just above.
        viewModelScope.launch { LoginWithCodeAction(this@LoginViewModel, state).run() }
    }

    private fun loginByPassword() {
        val state = _uiState.value
        if (state.password.isEmpty()) {
            _uiState.value =
                _uiState.value.copy(error = "请输入密码")
            return
        }
        viewModelScope.launch { LoginWithPasswordAction(this@LoginViewModel, state).run() }
    }

    /**
     * Only the phone length is checked here, so a code can be requested before the agreement is
     * accepted.
     */
    fun sendCode() {
        val phone = _uiState.value.phone
        if (phone.length != 11) {
            _uiState.value =
                _uiState.value.copy(error = "请输入正确的手机号")
            return
        }
        viewModelScope.launch { SendCodeAction(this@LoginViewModel, phone).run() }
    }

    fun startCountdown() {
        // Cancelling the running job first keeps two countdowns from running at once when a code
        // is requested again before the first one ends.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch { CountdownAction(this@LoginViewModel).run() }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
