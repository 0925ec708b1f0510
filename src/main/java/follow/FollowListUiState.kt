/*
 * Immutable snapshot of a follow list screen: loading flags, list type, loaded users, paging flag
 * and error.
 */
package follow

import com.quavaro.fjx.data.model.FollowUser

data class FollowListUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val listType: String,
    val users: List<FollowUser>,
    val hasMore: Boolean,
    val error: String?
)
