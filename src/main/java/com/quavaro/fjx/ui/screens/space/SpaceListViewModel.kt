package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SpaceRepository
import space.SpaceListUiState
import space.SpaceTab

@HiltViewModel
class SpaceListViewModel @Inject constructor(
    private val spaceRepository: SpaceRepository,
    private val spaceApi: SpaceApi,
    private val tokenManager: TokenManager
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(
        SpaceListUiState(false, false, emptyList(), null, 1, true, SpaceTab.ALL)
    )
    val uiState: StateFlow<SpaceListUiState> = _uiState.asStateFlow()
    
    init {
        loadSpaces()
    }
    
    fun loadSpaces(refresh: Boolean = false) {
        viewModelScope.launch {
            // Here currentPage holds the next page to request, set to page + 1 after success. It
            // starts at 1, so init loads page 1 onto the empty list.
            val page = if (refresh) 1 else _uiState.value.currentPage
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val result = spaceRepository.getSpaces(page)
                val spaces = if (refresh) result.data else _uiState.value.spaces + result.data
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    spaces = spaces,
                    currentPage = page + 1,
                    hasMore = result.hasNext
                )
            } catch (e: Exception) {
                // currentPage is unchanged on error, so a retry asks for the same page.
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }
    
    fun refresh() {
        loadSpaces(refresh = true)
    }
    
    fun loadMore() {
        val state = _uiState.value
        // Only the ALL tab pages further.
        if (!state.isLoading && state.hasMore && state.currentTab == SpaceTab.ALL) {
            loadSpaces(refresh = false)
        }
    }
    
    fun switchTab(tab: SpaceTab) {
        // Choosing the tab already shown does nothing.
        if (_uiState.value.currentTab == tab) {
            return
        }
        viewModelScope.launch {
            // The old tab's items are cleared before reloading. refresh resets the request to page
            // 1 and replaces the list.
            _uiState.value = _uiState.value.copy(currentTab = tab, spaces = emptyList(), error = null)
            loadSpaces(refresh = true)
        }
    }
    
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
