/*
 * Builds the detail screen state for one of the user's own spaces, keyed by the spaceId navigation
 * argument. The first load and refresh are both handed to LoadSpaceDetailLambda together with this
 * view model. refreshContent merges two content requests into one list, and deleteContent removes
 * an item locally. Every change goes through the single _uiState flow, which the screen reads as
 * uiState.
 */
package com.quavaro.fjx.ui.screens.space

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.space.ui.ContentCreatedAtComparator
import app.space.ui.LoadSpaceDetailLambda
import app.space.ui.MySpaceDetailUiState
import app.upload.RefreshFlags
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.Content
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 我的鲸域详情 ViewModel
 */
@HiltViewModel
class MySpaceDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val spaceApi: SpaceApi,
    internal val contentApi: ContentApi,
    internal val refreshManager: RefreshFlags
) : ViewModel() {
    
    /**
     * Read once from the saved state. When the argument is missing, the id is an empty string and
     * that empty id is still sent in every request below.
     */
    internal val spaceId: String = savedStateHandle.get<String>("spaceId") ?: ""
    
    /**
     * The initial state already carries the id, so it is known before any data arrives.
     */
    internal val _uiState = MutableStateFlow(MySpaceDetailUiState(spaceId = spaceId))
    val uiState: StateFlow<MySpaceDetailUiState> = _uiState.asStateFlow()
    
    init {
        // Loading starts as soon as the view model is created; the screen does not need to call
        // anything first.
        loadData()
    }
    
    fun loadData() {
        viewModelScope.launch {
            // loadData and refresh differ only in the first argument passed to
            // LoadSpaceDetailLambda: 0 here and 1 in refresh.
            LoadSpaceDetailLambda(0, this@MySpaceDetailViewModel).invoke(this)
        }
    }
    
    suspend fun refreshContent() {
        try {
            // Each request catches its own failure and turns it into null, so one failing call
            // does not stop the other result from being used.
            val contentsResponse = try {
                contentApi.getCreatorSpaceContent(spaceId)
            } catch (e: Exception) {
                null
            }
            
            val homeResponse = try {
                contentApi.getMyContent(pageSize = 100)
            } catch (e: Exception) {
                null
            }
            
            if (contentsResponse == null && homeResponse == null) {
                return
            }
            
            val allContents = mutableListOf<Content>()
            
            // 处理领域内容
            contentsResponse?.let {
                // Space items marked DELETED are dropped before they are added to the list.
                val contentsList = it.list.filter { content -> content.status != "DELETED" }
                allContents.addAll(contentsList)
                
                Log.d("MySpaceDetailVM", "鲸域内容: ${contentsList.size}个 (原始响应: ok=${it.ok}, contents=${it.contents.size}, items=${it.items.size})")
            }
            
            // 处理首页内容 (过滤出 HOME_SHORT_VIDEO)
            if (homeResponse != null) {
                // 过滤：HOME_SHORT_VIDEO 且 status 不是 DELETED
                val homeContents = homeResponse.list.filter { 
                    // Home results are narrowed to HOME_SHORT_VIDEO items that are not deleted.
                    // Then any id already taken from the space list is skipped. For example, space
                    // items A and B with home items A and X give A, B, X before sorting.
                    it.type == "HOME_SHORT_VIDEO" && it.status != "DELETED" 
                }
                
                // 去重处理：检查 homeContents 中的 id 是否已经在 allContents 中存在
                val existingIds = allContents.map { it.id }.toSet()
                val uniqueHomeContents = homeContents.filter { it.id !in existingIds }
                
                allContents.addAll(uniqueHomeContents)
                
                Log.d("MySpaceDetailVM", "首页内容: ${homeContents.size}个（去重后${uniqueHomeContents.size}个）(原始响应: ok=${homeResponse.ok}, contents=${homeResponse.contents.size}, items=${homeResponse.items.size})")
            }
            
            // Sorting is skipped for zero or one item; otherwise the order comes from
            // ContentCreatedAtComparator.
            if (allContents.size > 1) {
                allContents.sortWith(ContentCreatedAtComparator())
            }
            
            // The list is replaced as a whole. If both calls failed, the current list is kept.
            _uiState.value = _uiState.value.copy(
                contentList = allContents
            )
            
        } catch (e: Exception) {
            // 加载失败时保留当前状态
        }
    }
    
    fun refresh() {
        viewModelScope.launch {
            LoadSpaceDetailLambda(1, this@MySpaceDetailViewModel).invoke(this)
        }
    }
    
    fun deleteContent(contentId: String) {
        viewModelScope.launch {
            try {
                val response = contentApi.deleteContent(contentId)
                // The item is removed locally only when ok is exactly true. Any other answer, or
                // an exception, leaves the list as it was.
                if (response.ok == true) {
                    // 从列表中移除已删除的内容
                    val updatedList = _uiState.value.contentList.filter { it.id != contentId }
                    _uiState.value = _uiState.value.copy(contentList = updatedList)
                    // The three named flags on the shared RefreshFlags are raised only after the
                    // local removal; nothing is set when the delete fails.
                    refreshManager.setFlag("NEED_REFRESH_FEED")
                    refreshManager.setFlag("NEED_REFRESH_SPACE_LIST")
                    refreshManager.setFlag("NEED_REFRESH_MY_CONTENT")
                }
            } catch (e: Exception) {
            }
        }
    }
}
