package app.detail.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.detail.DetailViewModel

/**
 * Loads whether the current content is liked and stores it in the UI state.
 */
class LikeStatusLoader internal constructor(private val viewModel: DetailViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.contentRepository.isLiked(viewModel.contentId)
        // On error or loading, the state is left unchanged, so isLiked keeps its value from the
        // content detail.
        if (result is Result.Success<Boolean>) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLiked = result.data)
        }
    }
}
