package app.ui.creator

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel

suspend fun CreatorProfileViewModel.fetchContents() {
    // First page, 20 items; failures leave the current contents untouched.
    val result = creatorRepository.fetchFeed(page = 1, pageSize = 20, creatorId = creatorId)
    if (result is Result.Success) {
        // The first page replaces the whole list rather than appending, and error is left as it
        // was.
        _uiState.value = _uiState.value.copy(contents = result.data)
    }
}
