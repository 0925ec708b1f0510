/*
 * Holds the paged contact unlock records for the space whose id comes from the saved-state key
 * "spaceId", exposed as a read-only StateFlow over an internal mutable one. The first page loads
 * in init, and each page request is skipped while one is running or when no more pages remain.
 * confirmUnlock launches an action for one item, and the screen resets the one-shot error and
 * confirmSuccess flags through clearError and consumeConfirmSuccess.
 */
package com.quavaro.fjx.ui.screens.creator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.ContactUnlockItem
import app.ui.creator.ContactUnlocksUiState
import app.orders.ViewModelActionLambda
import app.space.ui.loadUnlockPage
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

    internal val spaceId: String = savedStateHandle.get<String>("spaceId") ?: ""

    internal val _uiState = MutableStateFlow(ContactUnlocksUiState())
    val uiState: StateFlow<ContactUnlocksUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData(refresh: Boolean = false) {
        // Without a space id nothing is requested; the state only gets an error, and later calls
        // return here again.
        if (spaceId.isEmpty()) {
            _uiState.value = _uiState.value.copy(error = "参数错误")
            return
        }
        val current = _uiState.value
        if (current.isLoading) return
        // A refresh bypasses hasMore, so reloading still works after the last page has been
        // reached.
        if (!refresh && !current.hasMore) return
        viewModelScope.launch { loadUnlockPage(current, refresh) }
    }

    fun loadMore() {
        val s = _uiState.value
        if (!s.isLoading && s.hasMore) loadData(refresh = false)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun confirmUnlock(item: ContactUnlockItem) {
        // A non-null confirmingId marks a confirmation in progress, so further taps are ignored
        // until that field is cleared.
        if (_uiState.value.confirmingId != null) return
        viewModelScope.launch(block = ViewModelActionLambda(17, this, item))
    }

    fun consumeConfirmSuccess() {
        _uiState.value = _uiState.value.copy(confirmSuccess = false)
    }
}
