package com.quavaro.fjx.ui.screens.space

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.data.repository.ContentRepository
import app.data.repository.SpaceRepository
import app.space.ui.SpaceContentState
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
    private val contentApi: ContentApi,
    private val spaceApi: SpaceApi,
    private val spaceRepository: SpaceRepository,
    private val authRepository: AuthRepository, // 注入 Repository
    private val contentRepository: ContentRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(SpaceContentState())
    val uiState: StateFlow<SpaceContentState> = _uiState.asStateFlow()

    /**
     * Set by loadSpaceInfo and loadContents. loadMore, refresh and leaveSpace act on whichever id
     * was set last.
     */
    private var currentSpaceId = ""

    fun loadSpaceInfo(spaceId: String) {
        currentSpaceId = spaceId
        viewModelScope.launch {
            try {
                // 1. 并行加载空间详情和空间内容列表
                val spaceInfoDeferred = async {
                    try {
                        spaceApi.getPublicCreatorSpaceDetail(spaceId)
                    } catch (e: Exception) {
                        null
                    }
                }
                val contentsDeferred = async {
                    try {
                        // Only the space field of this response is read here.
                        contentApi.getCreatorSpaceContent(spaceId, page = 1, limit = 0)
                    } catch (e: Exception) {
                        null
                    }
                }
                val spaceInfoResponse = spaceInfoDeferred.await()
                val contentsResponse = contentsDeferred.await()
                
                // This default also marks that the detail call gave no name; the fallback check
                // below compares against it.
                var name = "鲸域内容"
                var avatar: String? = null
                
                // 优先从空间详情获取信息
                if (spaceInfoResponse?.isSuccessful == true) {
                    spaceInfoResponse.body()?.let { space ->
                        name = space.name
                        avatar = space.iconUrl
                    }
                }
                
                // 详情获取不到时，尝试使用内容列表中的空间信息
                if (contentsResponse?.space != null) {
                    // 如果详情没拿到名字，使用内容里的名字
                    if (name == "鲸域内容" && contentsResponse.space.name.isNotBlank()) {
                        name = contentsResponse.space.name
                    }
                    // 如果详情没拿到头像，使用内容里的头像
                    if (avatar == null) {
                        // The avatar from the content list is used only when the detail call left
                        // it null.
                        avatar = contentsResponse.space.iconUrl
                    }
                }
                
                // 2. 检查收藏状态
                val isSubscribed = try {
                    // A failure or a missing detail counts as not subscribed.
                    spaceRepository.getSpaceDetail(spaceId)?.isSubscribed == true
                } catch (e: Exception) {
                    false
                }

                // Only name, avatar and subscription change here. List and paging fields stay as
                // they are.
                _uiState.update { 
                    it.copy(
                        spaceName = name, 
                        spaceAvatar = avatar,
                        isSubscribed = isSubscribed 
                    ) 
                }
                
            } catch (e: Exception) {
                println("加载空间信息失败: ${e.message}")
            }
        }
    }

    // 加载空间内容列表
    fun loadContents(spaceId: String) {
        // A call made while a load is running is dropped, not queued. Its spaceId is not recorded
        // either.
        if (_uiState.value.isLoading) return
        
        currentSpaceId = spaceId
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // 并行检查批量点赞状态
                val likedIdsDeferred = async {
                    try {
                        val result = authRepository.getLikedContentIds()
                        if (result.isSuccess) result.getOrNull() else null
                    } catch (e: Exception) {
                        null
                    }
                }

                // 加载内容
                val contentsResponse = contentApi.getCreatorSpaceContent(spaceId, page = 1, limit = 20)
                
                // 等待状态检查
                val likedIds = likedIdsDeferred.await()
                
                if (contentsResponse.ok) {
                    val initialSpaceContents = contentsResponse.contents
                    
                    // 应用批量状态检查
                    val finalSpaceContents = initialSpaceContents.map { content ->
                        // 检查点赞状态
                        val isLiked = if (likedIds != null) {
                            // Liked ids are matched against content.contentId.
                            likedIds.contains(content.contentId)
                        } else {
                            content.isLiked
                        }
                        
                        // 映射到本地 SpaceContent (保持 content 字段持有容器对象)
                        SpaceContent(
                            id = content.id,
                            type = content.type,
                            title = content.title,
                            content = content,
                            author = content.author,
                            spaceId = content.spaceId,
                            isLiked = isLiked,
                            likeCount = content.likeCount,
                            commentCount = content.commentCount,
                            favoriteCount = content.favoriteCount,
                            createdAt = content.createdAt,
                            isHtmlTopic = content.isHtmlTopic,
                            isEdited = content.isEdited,
                            subDomain = content.subDomain
                        )
                    }

                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            contents = finalSpaceContents,
                            page = contentsResponse.page,
                            hasMore = finalSpaceContents.size >= 20, 
                            error = null
                        )
                    }
                } else {
                    _uiState.update { 
                        // Uses the server message if there is one, otherwise "加载失败".
                        it.copy(isLoading = false, error = contentsResponse.message.takeIf { msg -> msg != null } ?: "加载失败")
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(isLoading = false, error = e.message ?: "网络错误")
                }
            }
        }
    }

    // 分页加载
    fun loadMore() {
        val state = _uiState.value
        // Blocks overlapping page loads and stops after the last page. isLoading is not checked.
        if (state.isLoadingMore || !state.hasMore) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            try {
                // The page is read after isLoadingMore is set, so a second loadMore cannot use the
                // same number.
                val nextPage = _uiState.value.page + 1
                val contentsResponse = contentApi.getCreatorSpaceContent(
                    spaceId = currentSpaceId, 
                    page = nextPage, 
                    limit = 20
                )
                
                if (contentsResponse.ok) {
                    val newItems = contentsResponse.contents.map { content ->
                        SpaceContent(
                            id = content.id,
                            type = content.type,
                            title = content.title,
                            content = content,
                            author = content.author,
                            spaceId = content.spaceId,
                            isLiked = content.isLiked,
                            likeCount = content.likeCount,
                            commentCount = content.commentCount,
                            favoriteCount = content.favoriteCount,
                            createdAt = content.createdAt,
                            isHtmlTopic = content.isHtmlTopic,
                            isEdited = content.isEdited,
                            subDomain = content.subDomain
                        )
                    }
                    
                    _uiState.update { now ->
                        now.copy(
                            isLoadingMore = false,
                            contents = now.contents + newItems,
                            page = nextPage,
                            hasMore = newItems.size >= 20
                        )
                    }
                } else {
                    _uiState.update { it.copy(isLoadingMore = false) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    // 刷新
    fun refresh() {
        // The list and page reset before reloading. If a load is already running, loadContents
        // returns early, and only that running load refills the emptied list.
        _uiState.value = _uiState.value.copy(contents = emptyList(), page = 1, hasMore = true)
        loadContents(currentSpaceId)
    }

    fun refreshLikeStatus() {
        val currentContents = _uiState.value.contents
        val ids = currentContents.map { it.id }
        if (ids.isEmpty()) return
        checkLikedBatch(ids)
    }

    /**
     * 切换点赞状态
     */
    fun toggleLike(contentId: String) {
        // Ignored while contentId is in likingContentIds.
        if (contentId in _uiState.value.likingContentIds) return

        viewModelScope.launch {
            val result = spaceRepository.toggleLike(contentId)

            result.onSuccess {
                // 更新 UI 状态
                _uiState.update { state ->
                     val newIsLiked = it.isLiked
                     // 按新的点赞状态调整本地计数
                     val newCount = when {
                        // The count moves by one from the local value and is clamped at 0 below.
                        // Example: 5 becomes 6 on like; 0 becomes -1, then 0, on unlike. An id not
                        // in the list gives 0.
                        newIsLiked -> state.contents.find { it.id == contentId }?.likeCount?.plus(1)
                        else -> state.contents.find { it.id == contentId }?.likeCount?.minus(1)
                     } ?: 0
                     
                     state.copy(
                        contents = state.contents.map { content ->
                            if (content.id == contentId) {
                                content.copy(isLiked = newIsLiked, likeCount = newCount.coerceAtLeast(0))
                            } else content
                        },
                        likingContentIds = state.likingContentIds - contentId
                     )
                }
            }

            result.onFailure {
                 // Both outcomes remove the id from likingContentIds.
                 _uiState.update { state -> state.copy(likingContentIds = state.likingContentIds - contentId) }
            }
        }
    }
    
    /**
     * 批量检查点赞状态
     */
    fun checkLikedBatch(contentIds: List<String>) {
        if (contentIds.isEmpty()) return
        
        viewModelScope.launch {
            val result = spaceRepository.checkLikesBatch(contentIds)
            
            result.onSuccess { map ->
                // 更新 UI
                val finalStates = ConcurrentHashMap<String, Boolean>(map)
                _uiState.update { state ->
                    state.copy(
                        contents = state.contents.map { content ->
                            if (finalStates.containsKey(content.id)) {
                                // containsKey was checked just above, and ConcurrentHashMap holds
                                // no null values, so this lookup returns a value.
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
        // A second leave request is ignored while one is in flight.
        if (_uiState.value.isLeaving) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLeaving = true) }
            try {
                val response = spaceApi.leaveCreatorSpace(currentSpaceId)
                if (response.isSuccessful && response.body()?.ok == true) {
                    // 退出成功后，界面上同步取消收藏状态
                    _uiState.update { it.copy(isSubscribed = false) }
                    // The callback runs after isSubscribed is cleared, so the UI already shows the
                    // unsubscribed state.
                    onSuccess()
                } else {
                    // Message order: the body's message, then the HTTP reason phrase, then "退出失败".
                    val errMsg = response.body()?.message ?: response.message() ?: "退出失败"
                    onError(errMsg)
                }
            } catch (e: Exception) {
                onError("网络错误: ${e.message}")
            } finally {
                // Runs on every path, after whichever callback was called.
                _uiState.update { it.copy(isLeaving = false) }
            }
        }
    }
}
