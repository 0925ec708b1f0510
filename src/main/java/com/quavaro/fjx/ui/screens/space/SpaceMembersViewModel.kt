/*
 * Holds the member list state for one space. It takes spaceId from the saved navigation arguments
 * and calls loadMembers when it is created.
 */
package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.space.ui.SpaceMembersUiState
import app.space.ui.LoadSpaceMembersContinuation

/**
 * 空间成员列表 ViewModel
 */
@HiltViewModel
class SpaceMembersViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val spaceApi: SpaceApi
) : ViewModel() {
    
    /**
     * A missing argument becomes an empty id rather than an exception; loadMembers checks for that
     * case.
     */
    internal val spaceId: String = savedStateHandle["spaceId"] ?: ""
    
    internal val _uiState = MutableStateFlow(
        SpaceMembersUiState(isLoading = true, members = emptyList(), total = 0, error = null)
    )
    val uiState: StateFlow<SpaceMembersUiState> = _uiState.asStateFlow()
    
    init {
        loadMembers()
    }
    
    fun loadMembers() {
        // With an empty id no coroutine is launched: isLoading is switched off and an error
        // message is put on the state instead.
        if (spaceId.isEmpty()) {
            _uiState.value = _uiState.value.copy(isLoading = false, error = "\u53c2\u6570\u9519\u8bef")
            return
        }
        viewModelScope.launch {
            LoadSpaceMembersContinuation(this@SpaceMembersViewModel)
        }
    }
}
