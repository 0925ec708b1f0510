/*
 * Drives a space's content screen from one SpaceContentState flow. loadSpaceInfo fills the header
 * fields: title, avatar, subscription and whether the current user is the creator. loadContents
 * fetches page 1 and loadMore appends later pages. Both then call checkLikedBatch, which merges
 * liked flags into the loaded items. currentSpaceId is stored by loadSpaceInfo and loadContents
 * and then read by loadMore, refresh and leaveSpace, so one of the two loads must run first. Flags
 * in the state (isLoading, isLoadingMore, isLeaving, likingContentIds) make repeated calls return
 * early.
 */
package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.data.repository.ContentRepository
import app.data.repository.SpaceRepository
import app.space.ui.SpaceContentState
import app.space.ui.ToggleLikeAction
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.SpaceContent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 鲸域内容ViewModel
 */
@HiltViewModel
class SpaceContentViewModel @Inject constructor(
    internal val contentApi: ContentApi,
    internal val spaceApi: SpaceApi,
    internal val spaceRepository: SpaceRepository,
    internal val authRepository: AuthRepository, // 注入 Repository
    internal val contentRepository: ContentRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(SpaceContentState())
    val uiState: StateFlow<SpaceContentState> = _uiState.asStateFlow()

    /**
     * Starts empty. Calling loadMore, refresh or leaveSpace before any load sends an empty id.
     */
    internal var currentSpaceId = ""

    fun loadSpaceInfo(spaceId: String) {
        currentSpaceId = spaceId
        viewModelScope.launch {
            try {
                // 1. 并行加载空间详情和空间内容列表
                val spaceInfoResponse = try {
                    // Only the detail request is made here. Its failure becomes null, so the
                    // header is still updated with the defaults below.
                    spaceApi.getSpaceDetail(spaceId)
                } catch (e: Exception) {
                    null
                }
                
                // This default also marks that the detail call gave no name.
                var name = "鲸域内容"
                var avatar: String? = null
                
                // 优先从空间详情获取信息
                if (spaceInfoResponse?.ok == true) {
                    // The title and avatar are taken only when ok is true and a space is present.
                    // The avatar comes from the creator's avatarUrl, not from the space itself.
                    spaceInfoResponse.space?.let { space ->
                        name = space.title ?: name
                        avatar = space.creator?.avatarUrl
                    }
                }
                
                // 2. 检查收藏状态: a failure or a missing detail counts as not subscribed.
                val isSubscribed = spaceInfoResponse?.isMember == true
                val creatorId = spaceInfoResponse?.space?.creatorId
                val me = authRepository.loadProfile()
                // True only when the profile loads as Success, creatorId is not null and the ids
                // match. For example, a null creatorId gives false even for the real creator.
                val isCreator = me is com.quavaro.fjx.data.model.Result.Success && creatorId != null && me.data.id == creatorId

                _uiState.update { 
                    it.copy(
                        spaceTitle = name, 
                        spaceAvatar = avatar,
                        isSubscribed = isSubscribed,
                        isCreator = isCreator,
                        creatorId = creatorId
                    ) 
                }
                
            } catch (e: Exception) {
                // An exception from loadProfile or the update lands here, and the header state is
                // then left unchanged.
                println("加载空间信息失败: ${e.message}")
            }
        }
    }

    // 加载空间内容列表
    fun loadContents(spaceId: String) {
        // A second call is ignored while a first-page load is marked as running.
        if (_uiState.value.isLoading) return
        
        currentSpaceId = spaceId
        
        viewModelScope.launch {
            // Any earlier error is cleared when the new load starts.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // 加载内容
                val contentsResponse = contentApi.getSpaceContents(spaceId, page = 1, pageSize = 20)
                
                if (contentsResponse.ok) {
                    // contents is preferred over items, and an empty list is used when both are
                    // null.
                    val finalSpaceContents = contentsResponse.contents ?: contentsResponse.items ?: emptyList()

                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            contents = finalSpaceContents,
                            page = 1,
                            hasMore = contentsResponse.hasMore, 
                            error = null
                        )
                    }
                    // 批量检查点赞状态
                    checkLikedBatch(finalSpaceContents.map { it.id })
                } else if (contentsResponse.code == "NOT_MEMBER") {
                    // A NOT_MEMBER code gets its own message; the contents are left as they were.
                    _uiState.update { it.copy(isLoading = false, error = "您还不是该鲸域的会员") }
                } else {
                    _uiState.update { 
                        it.copy(isLoading = false, error = contentsResponse.message.takeIf { msg -> msg != null } ?: "加载失败")
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    // An exception without a message falls back to the network error text.
                    it.copy(isLoading = false, error = e.message ?: "网络错误")
                }
            }
        }
    }

    // 分页加载
    fun loadMore() {
        val state = _uiState.value
        // Skipped while a page is already loading, or after the server has said there are no more
        // pages.
        if (state.isLoadingMore || !state.hasMore) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            try {
                // The next page is computed from the stored page. From page 1 this requests page
                // 2, and page is updated only on success, so a failed attempt asks for the same
                // page again.
                val nextPage = _uiState.value.page + 1
                val contentsResponse = contentApi.getSpaceContents(
                    spaceId = currentSpaceId, 
                    page = nextPage, 
                    pageSize = 20
                )
                
                if (contentsResponse.ok) {
                    val newItems = contentsResponse.contents ?: contentsResponse.items ?: emptyList()
                    checkLikedBatch(newItems.map { it.id })
                    
                    _uiState.update { now ->
                        now.copy(
                            isLoadingMore = false,
                            contents = now.contents + newItems,
                            page = nextPage,
                            hasMore = contentsResponse.hasMore
                        )
                    }
                } else {
                    // A response that is not ok only clears the loading flag; page and hasMore are
                    // kept.
                    _uiState.update { it.copy(isLoadingMore = false) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    // 刷新
    fun refresh() {
        // The list, page and hasMore are reset first, so the reload starts from page 1 on an empty
        // screen.
        _uiState.value = _uiState.value.copy(contents = emptyList(), page = 1, hasMore = true)
        loadContents(currentSpaceId)
    }

    fun refreshLikeStatus() {
        val currentContents = _uiState.value.contents
        val ids = currentContents.map { it.id }
        // Nothing is requested when no items are loaded.
        if (ids.isEmpty()) return
        checkLikedBatch(ids)
    }

    /**
     * 切换点赞状态
     */
    fun toggleLike(contentId: String) {
        // A like toggle is ignored while the id is in likingContentIds; that set is not changed in
        // this class.
        if (contentId in _uiState.value.likingContentIds) return

        viewModelScope.launch {
            ToggleLikeAction(this@SpaceContentViewModel, contentId)()
        }
    }
    
    /**
     * 批量检查点赞状态
     */
    fun checkLikedBatch(contentIds: List<String>) {
        if (contentIds.isEmpty()) return
        
        viewModelScope.launch {
            // The request runs in its own coroutine, so callers return before any liked state is
            // applied.
            val result = contentRepository.isLikedBatch(contentIds)
            
            result.onSuccess { map ->
                // 更新 UI
                val finalStates = ConcurrentHashMap<String, Boolean>(map)
                // Only ids present in the returned map are changed, and the rest keep their
                // current isLiked. For example, a map of {a: true} over items a and b marks a as
                // liked and leaves b as it was. A failed result changes nothing.
                _uiState.update { state ->
                    state.copy(
                        contents = state.contents.map { content ->
                            if (finalStates.containsKey(content.id)) {
                                content.copy(isLiked = finalStates[content.id]!!)
                            } else content
                        }
                    )
                }
            }
        }
    }
    
    suspend fun fetchLikedStatusIndividually(contentIds: List<String>): Map<String, Boolean> = coroutineScope {
        emptyMap()
    }

    fun leaveSpace(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Only one leave request runs at a time.
        if (_uiState.value.isLeaving) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLeaving = true) }
            try {
                val response = spaceApi.leaveSpace(currentSpaceId)
                if (response.ok) {
                    // 退出成功后，界面上同步取消收藏状态
                    _uiState.update { it.copy(isSubscribed = false) }
                    onSuccess()
                } else {
                    // Message order: the body's message, then "退出失败".
                    val errMsg = response.message ?: "退出失败"
                    onError(errMsg)
                }
            } catch (e: Exception) {
                // Exceptions reach the caller as a network error that includes the exception
                // message.
                onError("网络错误: ${e.message}")
            } finally {
                // The flag is reset on every path, after the callbacks have run.
                _uiState.update { it.copy(isLeaving = false) }
            }
        }
    }
}
