/*
 * Runs one of two publish-screen startup tasks against a shared PublishViewModel. The variant
 * chosen at construction decides whether run() queries the space API or starts cover generation.
 * Results are written by copying the current _uiState value and replacing it.
 */
package app.publish

import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import kotlinx.coroutines.delay

// Variant 0 selects the first space the user created; any other variant waits briefly and then builds the video cover.
class LoadSpacesCoroutine(
    private val viewModel: PublishViewModel,
    private val variant: Int
) {

    suspend fun run() {
        if (variant == 0) {
            try {
                val response = viewModel.spaceApi.getMyCreatedSpaces()
                // A response counts only when ok is true and spaces is non-null and non-empty; any
                // other case clears spaceId and sets an error message.
                if (response.ok && response.spaces != null && response.spaces.isNotEmpty()) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        spaceId = response.spaces.first().id,
                        error = null
                    )
                } else {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        error = "请先创建鲸域",
                        spaceId = null
                    )
                }
            } catch (e: Exception) {
                // An exception from the API call also clears spaceId, with a message asking the
                // user to retry.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    error = "获取鲸域失败，请重试",
                    spaceId = null
                )
            }
        } else {
            // This waits half a second before building the cover. The delay suspends rather than
            // blocks, and it can be cancelled.
            delay(500L)
            viewModel.generateCoverFromVideo()
        }
    }
}
