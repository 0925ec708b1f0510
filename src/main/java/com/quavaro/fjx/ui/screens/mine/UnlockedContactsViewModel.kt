/*
 * Pages through the user's unlocked contacts 20 at a time and exposes them in one StateFlow. The
 * first load, refresh and loadMore each set their own busy flag and then call load. load fetches a
 * page, replaces the list for page 1 or appends later pages, and then clears all three flags.
 * Failures keep the current items and page and store a message in error.
 */
package com.quavaro.fjx.ui.screens.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.mine.UnlockedContactsUiState
import com.quavaro.fjx.data.api.ContactApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UnlockedContactsViewModel @Inject constructor(
    private val contactApi: ContactApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UnlockedContactsUiState())
    val uiState: StateFlow<UnlockedContactsUiState> = _uiState.asStateFlow()

    /**
     * The first load starts at construction, and isLoading keeps loadMore blocked until it
     * finishes.
     */
    init {
        _uiState.value = _uiState.value.copy(isLoading = true)
        load(1)
    }

    fun refresh() {
        // A refresh while one is already running is ignored.
        if (_uiState.value.isRefreshing) return
        _uiState.value = _uiState.value.copy(isRefreshing = true, error = null)
        load(1)
    }

    fun loadMore() {
        val state = _uiState.value
        // Blocked while any load runs or after the server said hasMore is false; for example, with
        // page 2 loaded, this requests page 3.
        if (state.isLoading || state.isRefreshing || state.isLoadingMore || !state.hasMore) return
        _uiState.value = state.copy(isLoadingMore = true)
        load(state.page + 1)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    private fun load(page: Int) {
        viewModelScope.launch {
            try {
                val response = contactApi.getUnlockedContacts(page, 20)
                if (response.ok) {
                    val items = response.items.orEmpty()
                    _uiState.value = _uiState.value.copy(
                        items = if (page == 1) items else _uiState.value.items + items,
                        page = page,
                        hasMore = response.hasMore,
                        isLoading = false,
                        isRefreshing = false,
                        isLoadingMore = false,
                    )
                } else {
                    // A refused reply clears every busy flag, leaves items and page as they were,
                    // and uses the server message or a fixed fallback.
                    _uiState.value = _uiState.value.copy(isLoading = false, isRefreshing = false, isLoadingMore = false, error = response.message ?: "加载失败")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, isRefreshing = false, isLoadingMore = false, error = e.message ?: "加载失败")
            }
        }
    }
}
