package com.quavaro.fjx.ui.screens.follow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import follow.FollowListUiState
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.AuthRepository
import app.data.repository.FollowRepository

/**
 * 关注/粉丝列表 ViewModel
 */
@HiltViewModel
class FollowListViewModel @Inject constructor(
    private val followRepository: FollowRepository,
    private val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * listType starts as "following" and init replaces it with the "type" argument when one is
     * present.
     */
    private val _uiState = MutableStateFlow(FollowListUiState(false, "following", emptyList(), true, null))
    val uiState: StateFlow<FollowListUiState> = _uiState.asStateFlow()

    init {
        val type = savedStateHandle.get<String>("type") ?: "following"
        _uiState.value = _uiState.value.copy(listType = type)
        loadList()
    }

    /** 切换列表类型 */
    fun setListType(type: String) {
        // Reselecting the current type does nothing, so no reload happens.
        if (_uiState.value.listType == type) return
        _uiState.value = _uiState.value.copy(listType = type)
        loadList()
    }

    fun loadList() {
        viewModelScope.launch {
            // Always page 1, and the result replaces users. hasMore is set to true whatever comes
            // back.
            when (val result = followRepository.getFollowList(page = 1, listType = _uiState.value.listType)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        users = result.data,
                        hasMore = true,
                        isLoading = false
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun refresh() { loadList() }

    /** 点击关注/取关 */
    fun toggleFollow(userId: String) {
        viewModelScope.launch {
            // A user not found in the list is sent as currently not followed.
            when (val result = followRepository.toggleFollow(
                targetId = userId,
                targetType = "user",
                currentStatus = _uiState.value.users.find { it.id == userId }?.isFollowing == true
            )) {
                is Result.Success -> {
                    // 更新当前点击用户的关注状态
                    val updatedUsers = _uiState.value.users.map { user ->
                        if (user.id == userId) {
                            // result.data is the new follow state. Only the matching user is
                            // copied; the others are reused.
                            user.copy(isFollowing = result.data)
                        } else {
                            user
                        }
                    }
                    _uiState.value = _uiState.value.copy(users = updatedUsers)
                }
                else -> {}
            }
        }
    }

    fun loadMore() {
    }
}
