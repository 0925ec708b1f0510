/*
 * Loads a creator's profile into the ui state and toggles the loading flag around the fetch. On
 * success it stores the creator and then calls loadContents; on error it stores the message.
 */
package app.ui.creator

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel

suspend fun CreatorProfileViewModel.fetchCreatorProfile() {
    _uiState.value = _uiState.value.copy(isLoading = true)
    when (val result = creatorRepository.fetchProfile(creatorId)) {
        is Result.Success -> {
            _uiState.value = _uiState.value.copy(isLoading = false, creator = result.data)
            loadContents()
        }
        is Result.Error -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
        is Result.Loading -> Unit
    }
}
