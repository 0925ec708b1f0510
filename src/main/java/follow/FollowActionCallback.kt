/*
 * Handles a follow-button tap: it either records the user in shared state or has the view model
 * toggle follow.
 */
package follow

import androidx.compose.runtime.MutableState
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel

internal class FollowActionCallback(
    private val tab: String,
    private val user: FollowUser,
    private val viewModel: FollowListViewModel,
    private val selectedUser: MutableState<FollowUser?>,
) : () -> Unit {
    override fun invoke() {
        val isFollowing = tab == "following"
        // Only a followed user on the "following" tab is stored in selectedUser; any other tab or
        // an unfollowed user calls toggleFollow.
        if (isFollowing && user.isFollowed) {
            selectedUser.value = user
        } else {
            viewModel.toggleFollow(user.id)
        }
    }
}
