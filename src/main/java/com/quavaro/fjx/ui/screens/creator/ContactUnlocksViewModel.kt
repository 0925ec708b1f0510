package com.quavaro.fjx.ui.screens.creator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.ContactUnlockItem
import app.ui.creator.ContactUnlocksUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 联系方式解锁列表页：分页加载解锁记录，支持创作者确认解锁。
 */
@HiltViewModel
class ContactUnlocksViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val contactApi: com.quavaro.fjx.data.api.ContactApi
) : ViewModel() {

    /**
     * A missing "spaceId" argument becomes an empty string, which loadData reports as a parameter
     * error instead of loading.
     */
    internal val spaceId: String = savedStateHandle.get<String>("spaceId") ?: ""

    internal val _uiState = MutableStateFlow(ContactUnlocksUiState())
    val uiState: StateFlow<ContactUnlocksUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData(refresh: Boolean = false) {
        if (spaceId.isEmpty()) {
            _uiState.value = _uiState.value.copy(error = "参数错误")
            return
        }
        val current = _uiState.value
        // Ignored while a load is running. A non-refresh call also stops once hasMore is false,
        // but a refresh bypasses hasMore.
        if (current.isLoading) return
        if (!refresh && !current.hasMore) return
        viewModelScope.launch { loadPage(refresh, current) }
    }

    fun loadMore() {
        val s = _uiState.value
        if (!s.isLoading && s.hasMore) loadData(refresh = false)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun confirmUnlock(item: ContactUnlockItem) {
        // Only one confirmation runs at a time: later calls are dropped while confirmingId is set.
        if (_uiState.value.confirmingId != null) return
        viewModelScope.launch { confirmAction(item) }
    }

    private suspend fun loadPage(refresh: Boolean, current: ContactUnlocksUiState) {
        val page = if (refresh) 1 else current.page
        _uiState.value = _uiState.value.copy(isLoading = true, page = page, hasMore = if (refresh) true else current.hasMore, error = null)
        try {
            val res = contactApi.getUnlockList(spaceId, page, 20)
            if (res.ok) {
                val items = res.items?.takeIf { it.isNotEmpty() } ?: res.contents ?: emptyList()
                val list = if (refresh) items else current.items + items
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    items = list,
                    total = res.total ?: 0,
                    page = page + 1,
                    hasMore = list.size < (res.total ?: 0),
                )
            } else {
                _uiState.value = _uiState.value.copy(isLoading = false, error = res.message ?: "加载失败")
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(isLoading = false, error = e.message ?: "加载失败")
        }
    }

    private suspend fun confirmAction(item: ContactUnlockItem) {
        _uiState.value = _uiState.value.copy(confirmingId = item.id)
        try {
            val response = contactApi.confirmUnlock(spaceId, item.id)
            if (response.ok) {
                _uiState.value = _uiState.value.copy(
                    items = _uiState.value.items.map { if (it.id == item.id) ContactUnlockItem.confirm(it, java.time.Instant.now().toString()) else it },
                    confirmingId = null,
                    confirmSuccess = true,
                )
            } else {
                _uiState.value = _uiState.value.copy(confirmingId = null, error = response.message ?: "确认失败")
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(confirmingId = null, error = e.message ?: "确认失败")
        }
    }

    fun consumeConfirmSuccess() {
        _uiState.value = _uiState.value.copy(confirmSuccess = false)
    }
}
