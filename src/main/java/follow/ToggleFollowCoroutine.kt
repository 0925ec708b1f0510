/*
 * Toggles the follow flag on one listed user before the repository call, then follows or unfollows
 * through the repository. If that call returns an error, the flag is put back and the error
 * message is stored.
 */
package follow

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.toggleFollow(viewModel: FollowListViewModel, userId: String) {
    val currentUserId = viewModel.authRepository.userStateFlow.value?.id
    // With no signed-in user the id is null and never equals the non-null userId, so the check
    // passes.
    if (currentUserId == userId) {
        viewModel._uiState.value = viewModel._uiState.value.copy(error = "不能关注自己")
        return
    }

    // An id that is not in the loaded list returns without changing state.
    val targetUser = viewModel._uiState.value.users.find { it.id == userId } ?: return
    val isFollowed = targetUser.isFollowed

    // Flip the follow state right away, before the request completes.
    viewModel._uiState.value = viewModel._uiState.value.copy(
        users = viewModel._uiState.value.users.map {
            if (it.id == userId) it.copy(isFollowed = !isFollowed) else it
        }
    )

    // isFollowed is the value captured before the flip, so a user shown as followed gets
    // unfollowed.
    val result = if (isFollowed) {
        viewModel.followRepository.unfollowUser(userId)
    } else {
        viewModel.followRepository.followUser(userId)
    }

    // Only Error reverts; any other result keeps the flipped state, and a stale error is not
    // cleared.
    if (result is Result.Error) {
        // Restore the previous follow state and report the failure.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            users = viewModel._uiState.value.users.map {
                if (it.id == userId) it.copy(isFollowed = isFollowed) else it
            },
            error = result.message
        )
    }
}
