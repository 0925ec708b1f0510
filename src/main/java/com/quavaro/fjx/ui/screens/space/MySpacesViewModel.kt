/*
 * Holds the state for the list of the user's spaces and reloads it in three cases: on creation, on
 * refresh and on a tab change. Each reload goes through loadMySpaces inside viewModelScope, and
 * only refresh forces it.
 */
package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.space.ui.MySpacesUiState
import app.space.ui.loadMySpaces
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MySpacesViewModel @Inject constructor(
    internal val spaceApi: SpaceApi
) : ViewModel() {
    
    internal val _uiState = MutableStateFlow(MySpacesUiState())
    val uiState: StateFlow<MySpacesUiState> = _uiState.asStateFlow()
    
    init {
        loadSpaces()
    }
    
    private fun loadSpaces(isRefresh: Boolean = false) {
        viewModelScope.launch {
            loadMySpaces(forceRefresh = isRefresh)
        }
    }
    
    fun refresh() {
        // isRefreshing is set before the load is launched; nothing in this class sets it back to
        // false.
        _uiState.update { it.copy(isRefreshing = true) }
        loadSpaces(isRefresh = true)
    }
    
    fun switchTab(tab: Int) {
        // The new tab is stored in the state before the load is launched, and that load is not a
        // forced refresh.
        _uiState.update { it.copy(currentTab = tab) }
        loadSpaces()
    }
}
