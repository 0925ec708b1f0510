/*
 * Fetches the profile and stores it along with a creator flag that is true only when creatorStatus
 * is exactly "APPROVED".
 */
package home.coroutines

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.home.HomeViewModel

/**
 * 加载当前用户信息
 */
internal suspend fun HomeViewModel.loadCurrentUser() {
    when (val result = userRepository.getProfile()) {
        is Result.Success -> {
            val isCreator = result.data.creatorStatus == "APPROVED"
            _uiState.value =
                _uiState.value.copy(
                    user = result.data,
                    isCreator = isCreator
                )
        }
        is Result.Error -> {
            // Any other error clears the user and the creator flag, while an account conflict is
            // handed to the handler without touching state.
            if (result.message == "ACCOUNT_CONFLICT_LOGIN") {
                conflictLoginHandler.handle()
            } else {
                _uiState.value = _uiState.value.copy(user = null, isCreator = false)
            }
        }
        is Result.Loading -> Unit
    }
}
