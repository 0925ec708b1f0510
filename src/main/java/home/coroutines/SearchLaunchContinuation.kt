/*
 * Collects the auth user flow while the caller's coroutine runs; a non-null state reloads the
 * profile and then the first page, and a null state clears everything.
 */
package home.coroutines

import com.quavaro.fjx.ui.screens.home.HomeViewModel

/**
 * 监听登录态变化
 */
internal suspend fun HomeViewModel.observeAuthState() {
    authRepository.userStateFlow.collect { state ->
        if (state != null) {
            loadCurrentUser()
            loadContentPage(refresh = true)
        } else {
            _uiState.value = _uiState.value.copy(user = null, isCreator = false, contents = emptyList())
        }
    }
}
