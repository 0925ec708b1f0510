package app.space.ui

/**
 * Immutable snapshot, updated with copy(). likingContentIds is a set, so an id appears at most
 * once.
 */
data class SpaceContentUiState(
    val contents: List<SpaceContent>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val error: String?,
    val page: Int,
    val spaceTitle: String,
    val isCreator: Boolean,
    val isLeaving: Boolean,
    val currentUserId: String?,
    val creatorId: String?,
    val likingContentIds: Set<Long>
)
