/*
 * Keeps one following/followers list whose type comes from the type navigation argument and can be
 * switched later. Every load goes through loadList, which cancels the job held in loadJob before
 * launching loadFollowList with this view model; refresh is the same call. Follow taps are
 * delegated to the imported toggleFollow function.
 */
package com.quavaro.fjx.ui.screens.follow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import follow.FollowListUiState
import follow.loadFollowList
import follow.toggleFollow
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlinx.coroutines.Job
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
    internal val followRepository: FollowRepository,
    internal val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    internal val _uiState = MutableStateFlow(FollowListUiState(isLoading = false, listType = "following", users = emptyList(), hasMore = true, error = null))
    val uiState: StateFlow<FollowListUiState> = _uiState.asStateFlow()

    init {
        // Defaults to following when the argument is absent. The type is written to state before
        // loadList runs, so the first load sees it.
        val type = savedStateHandle.get<String>("type") ?: "following"
        _uiState.value = _uiState.value.copy(listType = type)
        loadList()
    }

    /** 切换列表类型 */
    fun setListType(type: String) {
        // Selecting the type already shown is a no-op, so repeated taps do not restart the load.
        if (_uiState.value.listType == type) return
        _uiState.value = _uiState.value.copy(listType = type)
        loadList()
    }

    /** The running load: a newer one (another list type) cancels it, so it can't overwrite the newer list. */
    private var loadJob: Job? = null

    fun loadList() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadFollowList(this@FollowListViewModel)
        }
    }

    fun refresh() { loadList() }

    /** 点击关注/取关 */
    fun toggleFollow(userId: String) {
        viewModelScope.launch {
            // With two arguments this call resolves to the imported top-level toggleFollow, not to
            // this member, which takes one argument.
            toggleFollow(this@FollowListViewModel, userId)
        }
    }

    fun loadMore() {
    }
}
