/*
 * Immutable snapshot the notifications screen renders: list, unread count, load flags, error and
 * paging.
 */
package notifications.ui

import com.quavaro.fjx.data.model.Notification

data class NotificationsUiState(
    val notifications: List<Notification>,
    val unreadCount: Int,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val error: String?,
    val page: Int,
    val hasMore: Boolean,
)
