/*
 * Flips a creator's follow state optimistically. It first writes the flipped isFollowed and an
 * adjusted follower count into the view model's _uiState, then calls the repository. On
 * Result.Error it puts the original profile back and sets the message. isFollowing is the state
 * before the tap and decides which call runs.
 */
package app.ui.creator

import com.quavaro.fjx.data.model.CreatorProfile
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel

internal class FollowToggleCoroutine(
    private val isFollowing: Boolean,
    private val profile: CreatorProfile,
    private val viewModel: CreatorProfileViewModel
) {

    suspend operator fun invoke() {

            // 乐观更新UI
            val newFollowersCount = if (!isFollowing) {profile.followersCount + 1} else {(profile.followersCount - 1).coerceAtLeast(0)}
            // Following adds one, and unfollowing subtracts one but never goes below zero, so 0
            // stays 0. error is cleared so no stale message shows.
            viewModel._uiState.value = viewModel._uiState.value.copy(creator = profile.copy(isFollowed = !isFollowing, followersCount = newFollowersCount), error = null)

            // 实际关注操作 - 调用FollowRepository
            val result = if (isFollowing) {
                viewModel.followRepository.unfollowUser(profile.id)
            } else {
                viewModel.followRepository.followUser(profile.id)
            }

            // Success only logs and Loading does nothing, so in both cases the optimistic state
            // stays.
            when (result) {
                is Result.Success -> {
                    // 关注/取关操作成功
                    android.util.Log.d("CreatorProfileVM", "关注操作成功")
                }
                is Result.Error -> {
                    // 关注/取关操作失败，回滚UI状态
                    viewModel._uiState.value = viewModel._uiState.value.copy(creator = profile, error = result.message)
                }
                is Result.Loading -> {
                }
            }
    }
}
