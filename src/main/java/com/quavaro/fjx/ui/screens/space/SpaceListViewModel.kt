/*
 * Drives the space list screen, keeping page, tab and error state in one StateFlow.
 * JoinedSpacesLoader receives that state through this view model. Refreshing, paging and switching
 * tabs all end in loadSpaces. Switching to the joined tab first checks the login state held by
 * tokenManager.
 */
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
import app.data.repository.SpaceRepository
import app.space.ui.JoinedSpacesLoader
import app.space.ui.SpaceListUiState
import app.space.ui.SpaceTab
import kotlinx.coroutines.flow.first

@HiltViewModel
class SpaceListViewModel @Inject constructor(
    internal val spaceRepository: SpaceRepository,
    internal val spaceApi: SpaceApi,
    internal val tokenManager: TokenManager
) : ViewModel() {
    
    internal val _uiState = MutableStateFlow(
        SpaceListUiState(false, false, emptyList(), null, 1, true, SpaceTab.ALL)
    )
    val uiState: StateFlow<SpaceListUiState> = _uiState.asStateFlow()
    
    init {
        loadSpaces()
    }
    
    fun loadSpaces(refresh: Boolean = false) {
        viewModelScope.launch {
            JoinedSpacesLoader(this@SpaceListViewModel, refresh).load()
        }
    }
    
    fun refresh() {
        loadSpaces(refresh = true)
    }
    
    fun loadMore() {
        val state = _uiState.value
        // Paging applies only to the ALL tab, and never while a load is running or after the last
        // page.
        if (!state.isLoading && state.hasMore && state.currentTab == SpaceTab.ALL) {
            loadSpaces(refresh = false)
        }
    }
    
    fun switchTab(tab: SpaceTab) {
        // Reselecting the current tab is ignored, so it does not clear and reload the list.
        if (_uiState.value.currentTab == tab) {
            return
        }
        viewModelScope.launch {
            // first() reads the current value of isLoggedIn once. Without a login the tab stays as
            // it was and only an error is set.
            if (tab == SpaceTab.JOINED && !tokenManager.isLoggedIn.first()) {
                _uiState.value = _uiState.value.copy(error = "请先登录")
                return@launch
            }
            // The list is emptied before the reload, so items from the previous tab are not shown
            // under the new one.
            _uiState.value = _uiState.value.copy(currentTab = tab, spaces = emptyList(), error = null)
            loadSpaces(refresh = true)
        }
    }
    
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
