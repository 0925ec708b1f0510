/*
 * Extends MySpacesViewModel with a suspend loader that picks an API call by the current tab, turns
 * the response into a list of spaces and writes it into _uiState, clearing isLoading and
 * isRefreshing on every outcome.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the spaces of the current tab into the UI state:
 *   currentTab == 0 -> spaceApi.getMyCreatedSpaces()
 *   otherwise       -> spaceApi.getMyJoinedSpaces()
 */
suspend fun MySpacesViewModel.loadMySpaces(forceRefresh: Boolean) {
    // The loading flag is only set when not refreshing
    if (!forceRefresh) {
        _uiState.update { it.copy(isLoading = true) }
    }
    // Any exception from either API call lands in the catch below, so a failed request never
    // leaves a loading flag set.
    try {
        if (_uiState.value.currentTab == 0) {
            // Tab 0: created spaces
            val response = spaceApi.getMyCreatedSpaces()
            if (response.ok) {
                // A null list in an ok response shows as an empty list, and any earlier error is
                // cleared.
                val spaces = response.spaces ?: emptyList()
                _uiState.update { it.copy(spaces = spaces, isLoading = false, isRefreshing = false, error = null) }
            } else {
                _uiState.update { it.copy(isLoading = false, isRefreshing = false, error = response.message ?: "加载失败") }
            }
        } else {
            // Other tab: joined spaces
            val response = spaceApi.getMyJoinedSpaces()
            if (response.ok) {
                val otherSpaces_ = response.spaces
                val mapped_otherSpaces_ = if (otherSpaces_ != null) {
                    // Each joined entry wraps a space, which is copied with that entry's joinedAt,
                    // so two entries give two Space copies.
                    otherSpaces_.map { item -> item.space.copy(joinedAt = item.joinedAt) }
                } else {
                    emptyList()
                }
                _uiState.update { it.copy(spaces = mapped_otherSpaces_, isLoading = false, isRefreshing = false, error = null) }
            } else {
                _uiState.update { it.copy(isLoading = false, isRefreshing = false, error = response.message ?: "加载失败") }
            }
        }
    } catch (e: Exception) {
        // The exception message is appended to the error text, and a null message appears as the
        // text null.
        _uiState.update { it.copy(isLoading = false, isRefreshing = false, error = "加载失败: ${e.message}") }
    }
}
