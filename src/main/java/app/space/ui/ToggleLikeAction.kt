/*
 * Toggles a like on one content item with an optimistic update. It first adds the id to
 * likingContentIds, then flips the item's liked flag and count in the view model's UI state, then
 * calls the repository's like or unlike. On success, the server's flag and count replace the local
 * guess. On an error result or an exception, the values read before the flip are put back. The
 * in-progress id is removed in finally, whatever the outcome.
 */
package app.space.ui

import android.util.Log
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.SpaceContent
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel

internal class ToggleLikeAction(
    private val viewModel: SpaceContentViewModel,
    private val contentId: String
) {
    suspend operator fun invoke() {
        // Returns without any state change if the id is not among the loaded contents.
        val content = viewModel._uiState.value.contents.find { it.id == contentId } ?: return
        val previousLiked = content.isLiked

        val updateLiking = viewModel._uiState.value
        viewModel._uiState.value = updateLiking.copy(likingContentIds = updateLiking.likingContentIds + contentId)

        // Show the new like state right away, before the server answers
        val updateOptimistic = viewModel._uiState.value
        viewModel._uiState.value = updateOptimistic.copy(contents = updateOptimistic.contents.map {
            if (it.id == contentId) {
                // The count is floored at zero on unlike; for example, likeCount 0 with
                // previousLiked true stays 0 rather than becoming -1.
                it.copy(likeCount = if (previousLiked) maxOf(0, it.likeCount - 1) else it.likeCount + 1, isLiked = !previousLiked)
            } else {
                it
            }
        })

        try {
            val result = if (previousLiked) {
                viewModel.contentRepository.unlikeContent(contentId)
            } else {
                viewModel.contentRepository.likeContent(contentId)
            }

            when (result) {
                is Result.Success -> {
                    val (isLiked, likeCount) = result.data
                    updateContent(likeCount, isLiked)
                    Log.d("SpaceContentVM", "点赞操作成功: contentId=$contentId, liked=$isLiked, likeCount=$likeCount")
                }
                is Result.Error -> {
                    // Rolls back using the snapshot captured before the optimistic flip, not the
                    // current state.
                    updateContent(content.likeCount, previousLiked)
                }
                else -> {}
            }
        } catch (e: Exception) {
            updateContent(content.likeCount, previousLiked)
        } finally {
            clearLiking()
        }
    }

    /**
     * Rewrites only the matching item, reading the latest state so that changes made elsewhere
     * during the request are kept.
     */
    private fun updateContent(likeCount: Int, isLiked: Boolean) {
        val update = viewModel._uiState.value
        viewModel._uiState.value = update.copy(contents = update.contents.map {
            if (it.id == contentId) it.copy(likeCount = likeCount, isLiked = isLiked) else it
        })
    }

    private fun clearLiking() {
        val update = viewModel._uiState.value
        viewModel._uiState.value = update.copy(likingContentIds = update.likingContentIds - contentId)
    }
}
