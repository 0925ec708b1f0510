/*
 * Loads spaces for the view model's current tab into its shared UI state. A refresh sets the
 * refreshing flag, while a plain load sets the loading flag and is skipped while one runs. The ALL
 * tab reads the repository's first page and other tabs call the joined-spaces API; each outcome
 * clears both flags and stores spaces or an error.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel

class JoinedSpacesLoader(
    private val viewModel: SpaceListViewModel,
    private val refresh: Boolean,
) {
    suspend fun load() {
        val current = viewModel._uiState.value
        if (refresh) {
            viewModel._uiState.value = current.copy(isRefreshing = true, error = null)
        } else {
            // Only non-refresh loads are deduplicated, so a refresh proceeds even while another
            // load is in flight.
            if (current.isLoading) return
            viewModel._uiState.value = current.copy(isLoading = true, error = null)
        }

        try {
            // The tab comes from the snapshot taken before the flags changed.
            if (current.currentTab == SpaceTab.ALL) {
                // Always page 1 with 20 items, so the list is replaced rather than appended.
                when (val result = viewModel.spaceRepository.fetchSpaceList(1, 20)) {
                    is Result.Success -> {
                        // Re-reads the live state so changes made during the suspension are kept.
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isLoading = false, isRefreshing = false, spaces = result.data.items, hasMore = result.data.hasMore
                        )
                    }
                    is Result.Error -> {
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isLoading = false, isRefreshing = false, error = result.message
                        )
                    }
                    is Result.Loading -> {}
                }
            } else {
                val response = viewModel.spaceApi.getMyJoinedSpaces()
                if (response.ok) {
                    // 已加入的空间，标记 isJoined = true
                    val spaces = response.spaces?.map { it.space.copy(isMember = true) } ?: emptyList()
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false, isRefreshing = false, spaces = spaces
                    )
                } else {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false, isRefreshing = false, error = response.message ?: "加载失败"
                    )
                }
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false, isRefreshing = false, error = e.message ?: "网络错误"
            )
        }
    }
}
