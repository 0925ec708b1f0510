package com.quavaro.fjx.ui.screens.creator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import creator.CreatorProfileUiState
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
    private val creatorRepository: CreatorRepository,
    private val followRepository: FollowRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing "creatorId" argument becomes an empty string instead of failing, and that empty id
     * is what the repository calls receive.
     */
    private val creatorId: String = savedStateHandle.get<String>("creatorId") ?: ""

    private val _uiState = MutableStateFlow(CreatorProfileUiState(false, null, emptyList(), null))
    val uiState: StateFlow<CreatorProfileUiState> = _uiState.asStateFlow()

    init {
        loadCreator()
    }

    /**
     * 加载创作者信息
     */
    fun loadCreator() {
        viewModelScope.launch {
            // Only Success and Error change state. On Error the previously loaded creator stays in
            // place next to the message.
            when (val result = creatorRepository.getCreatorProfile(creatorId)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        creator = result.data,
                        isLoading = false
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * 加载创作者内容列表
     */
    fun loadContents() {
        viewModelScope.launch {
            // Always fetches the first 20 items and replaces the list rather than appending. On
            // failure the old list stays.
            when (val result = creatorRepository.getCreatorContents(1, 20, creatorId)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(contents = result.data)
                }
                is Result.Error -> { /* 静默处理 */ }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Reloads only the creator, not the contents list.
     */
    fun refresh() {
        loadCreator()
    }

    /**
     * 关注/取关，以当前 creator 的关注状态为准
     */
    fun toggleFollow() {
        // Does nothing until a creator has been loaded.
        val creator = _uiState.value.creator ?: return
        // The status is read before launching, so the request uses the value at tap time.
        val currentlyFollowed = creator.isFollowed
        viewModelScope.launch {
            // A null mainUserId is passed on as an empty target id.
            val targetId = creator.mainUserId ?: ""
            when (val result = followRepository.toggleFollow(
                targetId = targetId,
                targetType = "user",
                currentStatus = currentlyFollowed
            )) {
                is Result.Success -> {
                    // result.data is the follow state after the call, and it is stored as is
                    // rather than flipping the old value.
                    val newFollowed = result.data
                    // Re-reads the creator so a reload during the request isn't overwritten by the
                    // copy taken at tap time. If the creator is gone, nothing changes.
                    val current = _uiState.value.creator ?: return@launch
                    _uiState.value = _uiState.value.copy(
                        creator = current.copy(isFollowed = newFollowed)
                    )
                }
                is Result.Error -> {
                    // 此处静默
                }
                is Result.Loading -> Unit
            }
        }
    }
}
