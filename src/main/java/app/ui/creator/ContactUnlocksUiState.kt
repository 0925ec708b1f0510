/*
 * Paged contact-unlock list state; the no-argument constructor starts idle and empty at page 1,
 * with more pages assumed.
 */
package app.ui.creator

data class ContactUnlocksUiState(
    val isLoading: Boolean,
    val items: List<com.quavaro.fjx.data.api.ContactUnlockItem>,
    val total: Int,
    val page: Int,
    val hasMore: Boolean,
    val confirmingId: String?,
    val error: String?,
    val confirmSuccess: Boolean,
) {
    constructor() : this(false, emptyList(), 0, 1, true, null, null, false)
}
