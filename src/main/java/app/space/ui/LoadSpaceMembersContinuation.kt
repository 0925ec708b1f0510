/*
 * Loads the member list for viewModel.spaceId into the view model's UI state. It first sets
 * isLoading and clears any old error, then stores the members and total on success, or an error
 * message on failure.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel

suspend fun LoadSpaceMembersContinuation(viewModel: SpaceMembersViewModel) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
    try {
        val resp = viewModel.spaceApi.getSpaceMembers(viewModel.spaceId)
        if (resp.ok) {
            // A missing member list becomes empty and a missing total becomes 0, so the state
            // never holds null for either.
            val data = resp.members ?: emptyList()
            viewModel._uiState.value =
                viewModel._uiState.value.copy(isLoading = false, members = data, total = resp.total ?: 0)
        } else {
            viewModel._uiState.value =
                viewModel._uiState.value.copy(isLoading = false, error = resp.message ?: "加载失败")
        }
    } catch (e: Exception) {
        // Thrown exceptions also end loading and use the same fallback message when they carry
        // none.
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = e.message ?: "加载失败")
    }
}
