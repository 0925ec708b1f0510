/*
 * Loads the whole following or followers list in one repository call and writes the outcome into
 * the view model's UI state. Loading is marked first, then cleared on success or error.
 */
package follow

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadFollowList(viewModel: FollowListViewModel) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)

    // Any listType other than "following", including a typo, fetches followers.
    val result = if (viewModel._uiState.value.listType == "following") {
        viewModel.followRepository.getFollowing(1, 100)
    } else {
        viewModel.followRepository.getFollowers(1, 100)
    }

    when (result) {
        is Result.Success -> {
            // No further page is ever requested after this single call, so hasMore is set false.
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, users = result.data, hasMore = false)
        }
        is Result.Error -> {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = result.message)
        }
        else -> {}
    }
}
