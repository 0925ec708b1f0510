/*
 * Backs the settings screen by keeping dialog, loading, error and success flags in a StateFlow,
 * while deletion and logout run in viewModelScope. A deletion is checked locally first and then
 * sent to the user API. Only a reply with ok set leads to a local logout and the success flag. The
 * screen resets error and logout flags through the clear methods after acting on them.
 */
package com.quavaro.fjx.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.UserApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.AuthRepository
import app.settings.ui.SettingsUiState

@HiltViewModel
class SettingsViewModel @Inject constructor(
    internal val userApi: UserApi,
    internal val authRepository: AuthRepository
) : ViewModel() {
    /**
     * The state is built from positional defaults, so their order has to match SettingsUiState's
     * constructor.
     */
    internal val _uiState = MutableStateFlow(SettingsUiState(false, null, false, false, false))
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    fun showPasswordDialog() {
        _uiState.value = _uiState.value.copy(showPasswordDialog = true)
    }

    fun hidePasswordDialog() {
        _uiState.value = _uiState.value.copy(showPasswordDialog = false)
    }

    fun deleteAccount(password: String) {
        // A blank password is rejected here without any network call.
        if (password.isBlank()) {
            _uiState.value = _uiState.value.copy(error = "请输入当前密码")
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = userApi.deleteAccount(mapOf("password" to password))
                if (!response.ok) {
                    // A refused reply keeps the dialog open and shows the server's message, or a
                    // fixed fallback when that message is null.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = response.message ?: "注销失败")
                    return@launch
                }
                // The local session is cleared only after the server has confirmed the deletion.
                authRepository.logout()
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    showPasswordDialog = false,
                    deleteAccountSuccess = true
                )
            } catch (e: Exception) {
                // A thrown exception, such as a network error, ends loading and shows its message,
                // which may itself be null.
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            _uiState.value = _uiState.value.copy(logoutSuccess = true)
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun clearLogoutFlag() {
        _uiState.value = _uiState.value.copy(logoutSuccess = false)
    }
}
