/*
 * Loads one space's detail into the detail view model's UI state, in one of two modes. Loading
 * mode shows the loading indicator and turns failures into an error message. Refresh mode only
 * toggles the refreshing flag and ignores failures. Refresh mode calls refreshContent once the
 * request returns, but loading mode calls it only when the request succeeds.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel

import kotlinx.coroutines.CoroutineScope

internal class LoadSpaceDetailLambda(
    private val
    `$isRefresh`: Int,
    private val viewModel: MySpaceDetailViewModel
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = viewModel._uiState
        // 0 loads with the loading indicator, any other value is a pull-to-refresh
        if (`$isRefresh` == 0) {
            uiState.value = uiState.value.copy(
                isLoading = true,
                error = null
            )
            try {
                val response = viewModel.spaceApi.getSpaceDetail(viewModel.spaceId)
                val space = response.space
                // A successful reply that has no space counts as a failure. The server's message
                // is used before the fallback text.
                if (!response.ok || space == null) {
                    uiState.value = uiState.value.copy(
                        isLoading = false,
                        error = response.message ?: "加载失败"
                    )
                } else {
                    uiState.value = uiState.value.copy(
                        space = space
                    )
                    // isLoading stays true until refreshContent returns, so the indicator covers
                    // both loads.
                    viewModel.refreshContent()
                    uiState.value = uiState.value.copy(
                        isLoading = false
                    )
                }
            } catch (e: Exception) {
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "加载失败"
                )
            }
        } else {
            uiState.value = uiState.value.copy(
                isRefreshing = true
            )
            try {
                try {
                    val response = viewModel.spaceApi.getSpaceDetail(viewModel.spaceId)
                    val space = response.space
                    if (response.ok && space != null) {
                        uiState.value = uiState.value.copy(
                            space = space
                        )
                    }
                    // This also runs when the response is not ok or has no space, and the old
                    // space stays on screen.
                    viewModel.refreshContent()
                } catch (e: Exception) {
                }
            } finally {
                // The finally block also clears the flag when a throwable that is not an Exception
                // escapes.
                uiState.value = uiState.value.copy(
                    isRefreshing = false
                )
            }
        }
    }
}
