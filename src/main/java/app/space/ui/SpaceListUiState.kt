/*
 * Immutable state of a paged space list, with the tab choosing between all spaces and joined ones.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Space

data class SpaceListUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val spaces: List<Space>,
    val error: String?,
    val page: Int,
    val hasMore: Boolean,
    val currentTab: SpaceTab
)

enum class SpaceTab { ALL, JOINED }
