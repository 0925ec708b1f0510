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
    @JvmField val spaces: List<Space> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val isRefreshing: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val currentTab: Int = 0
)
