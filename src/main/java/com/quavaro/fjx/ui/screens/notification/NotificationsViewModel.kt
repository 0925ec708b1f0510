/*
 * Keeps the notification screen's state in one StateFlow that every method updates by copying the
 * current value, so each change keeps the fields it does not name. On creation, the first page and
 * the unread count are requested in two separate coroutines. loadNotifications resets the list to
 * page 1, and loadMore appends later pages; both use isLoading as their guard. The mark and clear
 * actions change the local list and count only after the repository reports success, and they
 * leave the state untouched on failure.
 */
package com.quavaro.fjx.ui.screens.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notifications.ui.NotificationsUiState
import com.quavaro.fjx.data.model.Notification
import app.data.repository.NotificationRepository

/**
 * 通知列表 ViewModel
 * 管理通知列表的加载和操作
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    val notificationRepository: NotificationRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        NotificationsUiState(emptyList(), 0, false, false, null, 1, true)
    )
    val uiState: StateFlow<NotificationsUiState> = _uiState.asStateFlow()

    /**
     * The two calls launch independent coroutines, so the list and the count can arrive in either
     * order.
     */
    init {
        loadNotifications()
        loadUnreadCount()
    }

    /**
     * 加载通知列表；正在加载时只有刷新请求才会继续
     */
    fun loadNotifications(refresh: Boolean = false) {
        // A refresh skips this guard, so it can start while another load is running; whichever
        // request finishes last sets the list.
        if (_uiState.value.isLoading && !refresh) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, isRefreshing = refresh, error = null)
            // The list always restarts at page 1 with 20 items; filterIsInstance keeps only the
            // Notification elements of the result.
            notificationRepository.getNotifications(page = 1, pageSize = 20).onSuccess { list ->
                _uiState.value = _uiState.value.copy(
                    notifications = list.filterIsInstance<Notification>(),
                    isLoading = false,
                    isRefreshing = false,
                    page = 1,
                    hasMore = true
                )
            }.onFailure { e ->
                _uiState.value = _uiState.value.copy(isLoading = false, isRefreshing = false, error = e.message)
            }
        }
    }

    /** Appends the next page; a short page ends paging. */
    fun loadMore() {
        // The snapshot is taken before launching, so the next page number comes from the page
        // shown at the moment of the call.
        val current = _uiState.value
        // This shares the isLoading flag with loadNotifications, so a page append never starts
        // while a first-page load is marked as running.
        if (current.isLoading || !current.hasMore) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val next = current.page + 1
            notificationRepository.getNotifications(page = next, pageSize = 20).onSuccess { list ->
                val more = list.filterIsInstance<Notification>()
                // A full page keeps paging open: 20 items gives hasMore true, and 19 gives false.
                // If the last page is exactly full, one more request returns a short page and ends
                // paging.
                _uiState.value = _uiState.value.copy(
                    notifications = _uiState.value.notifications + more,
                    isLoading = false,
                    page = next,
                    hasMore = more.size >= 20
                )
            }.onFailure { e ->
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    /**
     * A failure is ignored, and the previous count stays shown.
     */
    fun loadUnreadCount() {
        viewModelScope.launch {
            notificationRepository.getUnreadCount().onSuccess { count ->
                _uiState.value = _uiState.value.copy(unreadCount = count)
            }
        }
    }

    fun markAsRead(notificationId: String) {
        viewModelScope.launch {
            notificationRepository.markAsRead(notificationId).onSuccess {
                // The item is marked read in the list; the unread count is fetched again from the
                // repository rather than decremented.
                _uiState.value = _uiState.value.copy(notifications = _uiState.value.notifications.map { if (it.id == notificationId) it.copy(isRead = true) else it })
                loadUnreadCount()
            }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            notificationRepository.markAllAsRead().onSuccess {
                // The counter is zeroed and every item in the list is marked read locally.
                _uiState.value = _uiState.value.copy(notifications = _uiState.value.notifications.map { it.copy(isRead = true) }, unreadCount = 0)
            }
        }
    }

    /**
     * Only the list and the count are cleared; page and hasMore keep their values.
     */
    fun clearAll() {
        viewModelScope.launch {
            notificationRepository.clearAll().onSuccess {
                _uiState.value = _uiState.value.copy(notifications = emptyList(), unreadCount = 0)
            }
        }
    }

    /**
     * Passing true bypasses the isLoading guard, and the count is fetched again alongside.
     */
    fun refresh() {
        loadNotifications(true)
        loadUnreadCount()
    }
}
