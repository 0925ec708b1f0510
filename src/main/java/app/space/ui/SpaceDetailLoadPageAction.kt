/*
 * Loads one page of space content, twenty items at a time, into the view model's UI state. A
 * refresh restarts at page 1 and replaces the list. A normal call fetches the stored page and
 * appends it. The content is marked as loading first, and the fetched items or an error are
 * written back afterwards.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel

class SpaceDetailLoadPageAction(
    private val viewModel: SpaceDetailViewModel,
    private val refresh: Boolean
) {
    suspend fun invoke() {
        val currentState = viewModel._uiState.value
        // && binds tighter than ||, so non-members always stop here, while a refresh may run even
        // when a load is already in flight.
        if (!currentState.isMember || currentState.isLoadingContent && !refresh) return
        viewModel._uiState.value = currentState.copy(isLoadingContent = true)
        // With contentPage 3 a normal load fetches page 3 and stores 4 as the next page, while a
        // refresh fetches page 1 and stores 2.
        val page = if (refresh) 1 else currentState.contentPage
        when (val result = viewModel.spaceRepository.fetchSpaceContent(page, 20, viewModel.spaceId)) {
            is com.quavaro.fjx.data.model.Result.Success -> {
                // A page load whose list was replaced meanwhile (e.g. by a refresh) is dropped.
                if (!refresh && viewModel._uiState.value.contents !== currentState.contents) return
                val newList = if (refresh) result.data.items else currentState.contents + result.data.items
                viewModel._uiState.value = viewModel._uiState.value.copy(contents = newList, isLoadingContent = false, contentPage = page + 1, hasMoreContent = result.data.hasMore)
            }
            is com.quavaro.fjx.data.model.Result.Error -> {
                // On error the existing list and page counter stay unchanged, so a later call
                // retries the same page.
                viewModel._uiState.value = viewModel._uiState.value.copy(error = result.message, isLoadingContent = false)
            }
            is com.quavaro.fjx.data.model.Result.Loading -> { }
        }
    }
}
