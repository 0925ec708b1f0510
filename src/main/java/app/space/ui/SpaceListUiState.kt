package app.space.ui

import com.quavaro.fjx.data.model.SpaceContent

/**
 * Snapshot of the space list screen; page and hasMore track paging.
 */
data class SpaceListUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val spaces: List<SpaceContent>,
    val error: String?,
    val page: Int,
    val hasMore: Boolean,
    val currentTab: SpaceTab
)
