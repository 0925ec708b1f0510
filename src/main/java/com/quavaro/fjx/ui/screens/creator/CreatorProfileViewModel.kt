/*
 * Holds the screen state for one creator, keyed by the creatorId navigation argument, and exposes
 * it read-only through uiState. Construction immediately starts loadCreator, which runs the
 * imported fetchCreatorProfile in viewModelScope. loadContents fills the contents list separately,
 * and toggleFollow acts only once a creator is present in state.
 */
package com.quavaro.fjx.ui.screens.creator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import app.ui.creator.CreatorProfileUiState
import app.ui.creator.FollowToggleCoroutine
import app.ui.creator.fetchCreatorProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.CreatorRepository
import app.data.repository.FollowRepository

/**
 * 创作者主页 ViewModel
 *
 * - 加载创作者信息 + 内容列表
 * - 关注/取关逻辑
 */
@HiltViewModel
class CreatorProfileViewModel @Inject constructor(
    internal val creatorRepository: CreatorRepository,
    internal val followRepository: FollowRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to an empty string when the argument is absent, so every later repository call
     * still gets a non-null id.
     */
    internal val creatorId: String = savedStateHandle.get<String>("creatorId") ?: ""

    internal val _uiState = MutableStateFlow(CreatorProfileUiState(false, null, emptyList(), null))
    val uiState: StateFlow<CreatorProfileUiState> = _uiState.asStateFlow()

    init {
        loadCreator()
    }

    /**
     * 加载创作者信息
     */
    fun loadCreator() {
        viewModelScope.launch {
            fetchCreatorProfile()
        }
    }

    /**
     * 加载创作者内容列表
     */
    fun loadContents() {
        viewModelScope.launch {
            // Always requests page 1 with a page size of 20. A success replaces contents rather
            // than appending to it, and an error leaves the previous list in place.
            when (val result = creatorRepository.fetchFeed(1, 20, creatorId)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(contents = result.data)
                }
                is Result.Error -> { /* 静默处理 */ }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Reloads only the creator profile; contents are not requested again here.
     */
    fun refresh() {
        loadCreator()
    }

    /**
     * 关注/取关，以当前 creator 的关注状态为准
     */
    fun toggleFollow() {
        // The follow state is read before launching, so the toggle acts on the value shown at tap
        // time. With no creator loaded the call does nothing.
        val creator = _uiState.value.creator ?: return
        viewModelScope.launch {
            FollowToggleCoroutine(creator.isFollowed, creator, this@CreatorProfileViewModel)()
        }
    }
}
