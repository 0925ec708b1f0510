package app.space.ui

import com.quavaro.fjx.data.model.Space

/**
 * UI state of the "My Spaces" screen.
 *
 *   spaces       -> the list of spaces for the current tab
 *   isLoading    -> set when loading without refreshing
 *   isRefreshing -> refresh in progress
 *   error        -> message when the request fails or throws an exception
 *   currentTab   -> 0 = created spaces, otherwise joined spaces
 */
data class MySpacesUiState(
    @JvmField val spaces: List<Space>,
    @JvmField val isLoading: Boolean,
    @JvmField val isRefreshing: Boolean,
    @JvmField val error: String?,
    @JvmField val currentTab: Int
)
