package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.space.ui.MySpacesUiState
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
    private val spaceApi: SpaceApi
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(MySpacesUiState())
    val uiState: StateFlow<MySpacesUiState> = _uiState.asStateFlow()
    
    init {
        loadSpaces()
    }
    
    /**
     * isRefresh picks which flag is raised. Every outcome below clears both flags.
     */
    private fun loadSpaces(isRefresh: Boolean = false) {
        viewModelScope.launch {
            if (isRefresh) {
                _uiState.value = _uiState.value.copy(isRefreshing = true, errorMessage = null)
            } else {
                _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            }
            
            try {
                val spacesResponse = spaceApi.getOwnCreatorSpaceList()
                
                // Success needs both a 2xx status and a body. Anything else counts as failure.
                if (spacesResponse.isSuccessful && spacesResponse.body() != null) {
                    val allSpaces = spacesResponse.body()!!.list
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = null,
                        spaces = allSpaces
                    )
                } else {
                    // Failure sets a message and keeps the previously loaded spaces list.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = "暂无蜗域"
                    )
                }
            } catch (e: Exception) {
                println("加载我的蜗域失败: ${e.message}")
                e.printStackTrace()
                
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = "网络错误: ${e.message}"
                )
            }
        }
    }
    
    fun refresh() {
        // The flag is set before the coroutine starts, so observers see it right away.
        _uiState.update { it.copy(isRefreshing = true) }
        loadSpaces(isRefresh = true)
    }
    
    /**
     * A tab switch reloads with isLoading, not isRefreshing. The request itself does not take the
     * tab.
     */
    fun switchTab(tab: Int) {
        _uiState.update { it.copy(currentTab = tab) }
        loadSpaces()
    }
}
