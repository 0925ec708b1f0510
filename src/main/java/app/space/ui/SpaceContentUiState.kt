/*
 * Holds immutable state for a space's content list: loaded items, loading and paging flags,
 * creator and subscription facts, and ids of contents being liked.
 */
package app.space.ui

import com.quavaro.fjx.data.model.SpaceContent

data class SpaceContentUiState(
    val contents: List<SpaceContent> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val error: String? = null,
    val page: Int = 1,
    val spaceTitle: String = "鲸域内容",
    val isCreator: Boolean = false,
    val isLeaving: Boolean = false,
    val currentUserId: String? = null,
    val creatorId: String? = null,
    val likingContentIds: Set<String> = emptySet(),
    val spaceAvatar: String? = null,
    val isSubscribed: Boolean = false
)

/**
 * The alias lets code use this state class under a shorter name.
 */
typealias SpaceContentState = SpaceContentUiState
