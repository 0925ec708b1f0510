package com.quavaro.fjx.ui.screens.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import app.detail.ui.DetailUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.ContentRepository

/**
 * 详情页 ViewModel
 *
 * - 基于 toggleLike 接口（根据 currentlyLiked 状态自动切换）
 * - 前端维护 isLiked + likeCount 状态，UI 实时更新
 */
@HiltViewModel
class DetailViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when "contentId" is absent, so creation fails
     * instead of querying an empty id.
     */
    private val contentId: String = checkNotNull(savedStateHandle["contentId"])

    /**
     * Starts in the loading state because init immediately calls loadContent.
     */
    private val _uiState = MutableStateFlow(DetailUiState(true, null, false, 0, null))
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    init {
        loadContent()
    }

    /**
     * 加载内容详情
     */
    private fun loadContent() {
        viewModelScope.launch {
            when (val result = contentRepository.getContentDetail(contentId)) {
                is Result.Success -> {
                    val content = result.data
                    // isLiked is compared with true, so a null value counts as not liked.
                    _uiState.value = _uiState.value.copy(
                        content = content,
                        isLoading = false,
                        isLiked = content.isLiked == true,
                        likeCount = content.likeCount
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * 记录浏览量
     */
    fun recordView() {
        viewModelScope.launch {
            contentRepository.recordView(contentId)
        }
    }

    /**
     * 点赞/取消点赞
     */
    fun toggleLike() {
        viewModelScope.launch {
            // Read inside the coroutine. The repository decides between like and unlike from this
            // value.
            val currentlyLiked = _uiState.value.isLiked
            when (val result = contentRepository.toggleLike(contentId, currentlyLiked)) {
                is Result.Success -> {
                    // result.data is the liked state after the call. The count is adjusted by one
                    // locally instead of being refetched, e.g. 10 becomes 11 on like and 9 on
                    // unlike.
                    val nowLiked = result.data
                    _uiState.value = _uiState.value.copy(
                        isLiked = nowLiked,
                        likeCount = if (nowLiked) _uiState.value.likeCount + 1 else _uiState.value.likeCount - 1
                    )
                }
                is Result.Error -> {
                    // On failure isLiked and likeCount keep their values.
                    _uiState.value = _uiState.value.copy(error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun refresh() {
        loadContent()
    }

    /**
     * 检查点赞状态（查询后端点赞状态）
     */
    fun checkLikeStatus() {
        viewModelScope.launch {
            // Fetches the whole detail but copies only the like fields. Content is left untouched.
            when (val result = contentRepository.getContentDetail(contentId)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isLiked = result.data.isLiked == true,
                        likeCount = result.data.likeCount
                    )
                }
                is Result.Error -> {
                    // 忽略错误，不影响主流程
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun showCommentTip() {
    }
}
