/*
 * Flips the like in the UI state at once, then sends a like or unlike to the repository. The
 * returned pair decides the final liked flag and count.
 */
package app.detail.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.detail.DetailViewModel

/**
 * Toggles the like optimistically and restores the previous state if the request fails.
 */
class ToggleLikeLambda internal constructor(private val viewModel: DetailViewModel) {

    suspend operator fun invoke() {
        val current = viewModel._uiState.value
        val wasLiked = current.isLiked
        val originalCount = current.likeCount

        val newIsLiked = !wasLiked
        // For example, unliked with 5 becomes liked with 6, and liked with 0 becomes unliked with
        // 0, because the count is clamped at zero.
        val newCount = (if (!wasLiked) originalCount + 1 else maxOf(0, originalCount - 1))
        viewModel._uiState.value = current.copy(isLiked = newIsLiked, likeCount = newCount)

        val result = if (!wasLiked) {
            viewModel.contentRepository.likeContent(viewModel.contentId)
        } else {
            viewModel.contentRepository.unlikeContent(viewModel.contentId)
        }

        when (result) {
            is Result.Success<Pair<Boolean, Int>> -> viewModel._uiState.value = viewModel._uiState.value.copy(
                isLiked = result.data.first,
                likeCount = result.data.second
            )

            is Result.Error -> {
                // On failure, both fields return to the snapshot taken before the optimistic
                // change.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLiked = current.isLiked,
                    likeCount = current.likeCount
                )
            }

            is Result.Loading -> {}
        }
    }
}
