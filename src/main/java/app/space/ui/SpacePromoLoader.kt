package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import kotlin.coroutines.cancellation.CancellationException

// Variant 0 refreshes the contact status; any other variant loads the space data into the UI state.
class SpacePromoLoader(private val variant: Int, private val viewModel: SpacePromoViewModel) {
    suspend fun invoke() {
        when (variant) {
            0 -> viewModel.fetchContactStatusAndUpdate()
            else -> {
                val context = viewModel
                // Set loading and clear any earlier error before the attempt, so a previous
                // failure is not shown during a retry.
                context._uiState.value = context._uiState.value.copy(isLoading = true, error = null)
                try {
                    val spaceId = context.spaceIdParam
                    if (spaceId != null) {
                        context.loadDataBySpaceId(spaceId)
                    } else {
                        // Without a space id nothing is loaded; loading ends here with an error
                        // instead.
                        context._uiState.value = context._uiState.value.copy(
                            isLoading = false,
                            error = "\u53c2\u6570\u7f3a\u5931"
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other exception ends loading; a null message falls back to a fixed text.
                    context._uiState.value = context._uiState.value.copy(
                        isLoading = false,
                        error = e.message ?: "\u52a0\u8f7d\u5931\u8d25"
                    )
                }
            }
        }
    }
}
