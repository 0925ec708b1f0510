/*
 * Fetches liked flags for a list of content ids in one batch call, falling back to per-item
 * lookups when the batch errors or returns empty, and writes any flags found into the view model's
 * UI state.
 */
package app.space.ui

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel

class SpaceLikeStatusChecker(
    private val viewModel: SpaceContentViewModel,
    private val contents: List<String>
) {
    suspend fun check() {
        try {
            val likedMap = when (val result = viewModel.contentRepository.isLikedBatch(contents)) {
                is Result.Success -> {
                    // An empty batch map is treated like a miss, so each id is looked up
                    // separately.
                    if (result.data.isEmpty()) {
                        viewModel.fetchLikedStatusIndividually(contents)
                    } else {
                        result.data
                    }
                }
                is Result.Error -> {
                    val map = viewModel.fetchLikedStatusIndividually(contents)
                    if (map.isNotEmpty()) {
                        applyLikedStatus(map)
                    }
                    // Returns early so the error path skips the success log below.
                    return
                }
                is Result.Loading -> return
            }
            if (likedMap.isNotEmpty()) {
                applyLikedStatus(likedMap)
                val likedCount = likedMap.filter { it.value }.size
                Log.d("SpaceContentVM", "批量检查点赞状态成功: $likedCount 个已点赞")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            // Any other exception ends the check with only a log entry.
            Log.e("SpaceContentVM", "批量检查点赞状态异常", e)
        }
    }

    private fun applyLikedStatus(map: Map<String, Boolean>) {
        // Ids absent from the map keep their current isLiked value.
        val currentState = viewModel._uiState.value
        val updatedContents = currentState.contents.map { content ->
            map[content.id]?.let { content.copy(isLiked = it) } ?: content
        }
        viewModel._uiState.value = currentState.copy(contents = updatedContents)
    }
}
