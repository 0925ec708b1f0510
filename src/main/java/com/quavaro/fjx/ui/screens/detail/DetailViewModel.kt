/*
 * Drives the content detail screen for the contentId navigation argument. Loading and like
 * toggling are delegated to LoadContentLambda and ToggleLikeLambda, each built with this view
 * model and run in viewModelScope, and refresh repeats the same load. checkLikeStatus re-reads the
 * detail from the repository and overwrites only the like fields in state.
 */
package com.quavaro.fjx.ui.screens.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import app.detail.ui.DetailUiState
import app.detail.ui.LoadContentLambda
import app.detail.ui.ToggleLikeLambda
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
    internal val contentRepository: ContentRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException at construction when the argument is missing, so
     * every later call can use contentId as a non-null string.
     */
    internal val contentId: String = checkNotNull(savedStateHandle["contentId"])

    internal val _uiState = MutableStateFlow(DetailUiState(true, null, false, 0, null))
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    init {
        loadContent()
    }

    /**
     * 加载内容详情
     */
    private fun loadContent() {
        viewModelScope.launch {
            LoadContentLambda(this@DetailViewModel)()
        }
    }

    /**
     * 记录浏览量
     */
    fun recordView() {
        viewModelScope.launch {
            // Fire-and-forget: the result is not inspected and state is not changed.
            contentRepository.recordView(contentId)
        }
    }

    /**
     * 点赞/取消点赞
     */
    fun toggleLike() {
        viewModelScope.launch {
            ToggleLikeLambda(this@DetailViewModel)()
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
            when (val result = contentRepository.getContentDetail(contentId)) {
                is Result.Success -> {
                    // isLiked compares with true, so a null flag becomes false. likeCount takes
                    // the server value even if a local toggle changed it. On error both fields
                    // keep their previous values.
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
