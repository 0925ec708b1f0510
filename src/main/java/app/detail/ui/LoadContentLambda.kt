/*
 * Fetches the content for the view model's contentId and writes the outcome into its UI state,
 * setting loading first and clearing it on success or error. Only a successful fetch goes on to
 * call checkLikeStatus and recordView.
 */
package app.detail.ui

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.detail.DetailViewModel

/**
 * Loads the content, then checks the like status and records the view on success.
 */
class LoadContentLambda internal constructor(private val viewModel: DetailViewModel) {

    suspend operator fun invoke() {
        // Clearing error here stops a message from an earlier failed load from lingering during a
        // retry.
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)

        when (val result = viewModel.contentRepository.getContentDetail(viewModel.contentId)) {
            is Result.Success<Content> -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    content = result.data,
                    isLoading = false,
                    isLiked = result.data.isLiked,
                    likeCount = result.data.likeCount
                )
                // This runs after the content's own isLiked is stored, so its answer can replace
                // that value.
                viewModel.checkLikeStatus()
                viewModel.recordView()
            }
            is Result.Error -> viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                error = result.message
            )

            is Result.Loading -> {}
        }
    }
}
