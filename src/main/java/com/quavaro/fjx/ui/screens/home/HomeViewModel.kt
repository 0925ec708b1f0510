/*
 * Runs the home feed together with its search box and the signed-in user's header data.
 * loadContent pages the feed and reads both page and searchQuery from state, so a search just sets
 * the query and reloads page 1. Typing goes through updateSearchQuery, which at once filters the
 * previous server user results locally and schedules a debounced triggerSearchIfNeeded. That
 * method applies a minimum length, a per-query cooldown and a token-bucket limit before it calls
 * searchUsers and reloads the feed. The user and isCreator fields are kept current by collecting
 * authRepository.userStateFlow from init.
 */
package com.quavaro.fjx.ui.screens.home

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import home.coroutines.HomeUiState
import home.coroutines.loadContentPage
import java.util.Locale
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.data.repository.AuthRepository
import app.data.repository.ContentRepository
import app.data.repository.UserRepository
import app.upload.ConflictLoginHandler

@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val contentRepository: ContentRepository,
    internal val authRepository: AuthRepository,
    internal val userRepository: UserRepository,
    internal val conflictLoginHandler: ConflictLoginHandler,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        HomeUiState(false, false, emptyList(), null, 1, true, false, null, "", emptyList(), 0, false)
    )
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * The lowercased query and the time of the last search that actually ran; together they drive
     * the cooldown in triggerSearchIfNeeded.
     */
    private var lastFetchQuery: String? = null
    private var lastFetchTime: Long = 0L
    /** 记录上次真实搜索返回的用户结果，供输入时本地过滤使用 */
    private var lastSearchUsers: List<User> = emptyList()

    private val searchWindowMs = 60_000L
    private val searchLimit = 10
    /**
     * Searches left in the current window. consumeSearchToken resets this to searchLimit all at
     * once rather than adding tokens back gradually.
     */
    private var tokens = 10
    private var lastRefillAt = System.currentTimeMillis()
    private val minQueryLength = 2 // 最少2个字符
    internal val debounceMs = 600L
    private val queryCooldownMs = 2_000L
    private var searchJob: Job? = null
    private var lastSearchQuery: String? = null

    init {
        loadContent()
        observeUserStatus()
    }

    /**
     * 加载当前用户信息
     */
    fun loadUserProfile() {
        viewModelScope.launch {
            when (val result = userRepository.getProfile()) {
                is Result.Success -> {
                    val user = result.data
                    _uiState.value = _uiState.value.copy(user = user, isCreator = user.creatorStatus == "APPROVED")
                }
                is Result.Error -> {
                    // 用户信息获取失败不阻断首屏
                }
                is Result.Loading -> Unit
            }
        }
    }

    private fun observeUserStatus() {
        viewModelScope.launch {
            authRepository.userStateFlow.collectLatest { user ->
                // 只有用户信息变化时才更新
                if (_uiState.value.user != user) {
                    // isCreator is true only for creatorStatus APPROVED; a signed-out null user
                    // makes it false.
                    _uiState.value = _uiState.value.copy(user = user, isCreator = user?.creatorStatus == "APPROVED")
                }
            }
        }
    }

    /** 时间窗口限流：每个窗口补满至 searchLimit 次，用尽时返回 false */
    private fun consumeSearchToken(): Boolean {
        val now = System.currentTimeMillis()
        // Example: after a refill at t=0, ten searches within the first minute spend every token.
        // An eleventh at t=30s returns false, and one at t=60s resets the count to 10 and spends
        // one, leaving 9.
        if (now - lastRefillAt >= searchWindowMs) {
            tokens = searchLimit
            lastRefillAt = now
        }
        return if (tokens > 0) {
            tokens -= 1
            true
        } else false
    }

    /** refresh=true 时从第一页重新加载，否则加载下一页 */
    fun loadContent(refresh: Boolean = false) {
        viewModelScope.launch {
            val state = _uiState.value
            // Example: refresh loads page 1 and stores page 2. The next call without refresh loads
            // page 2, appends its items to contents and stores page 3.
            val page = if (refresh) 1 else state.page
            val queryKey = state.searchQuery.trim()
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            when (val result = contentRepository.getHomeContent(page, 20, queryKey)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        contents = if (refresh) result.data.items else _uiState.value.contents + result.data.items,
                        hasMore = result.data.hasMore,
                        page = page + 1,
                        isLoading = false,
                        error = null
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun loadMore() {
        val state = _uiState.value
        if (!state.isLoading && state.hasMore) {
            loadContent(false)
        }
    }

    fun refresh() {
        viewModelScope.launch { loadContentPage(true) }
    }

    fun updateSearchQuery(query: String) {
        _uiState.value = _uiState.value.copy(searchQuery = query)
        searchJob?.cancel()
        // A blank query clears the user results and reloads page 1 of the unfiltered feed without
        // any search request.
        if (query.isBlank()) {
            _uiState.value = _uiState.value.copy(searchUsers = emptyList())
            loadContent(true)
            return
        }
        // 本地过滤：无需等防抖，立即更新搜索用户列表
        if (query.length >= minQueryLength && lastSearchUsers.isNotEmpty()) {
            val q = query.trim().lowercase()
            val filtered = lastSearchUsers.filter { user ->
                listOfNotNull(
                    user.nickname, user.id,
                    user.provinceName, user.cityName, user.districtName
                ).any { it.lowercase().contains(q) }
            }
            _uiState.value = _uiState.value.copy(searchUsers = filtered)
        }
        // Each keystroke cancels the previous job, so typing ab and then abc within 600 ms leads
        // to one search, for abc.
        searchJob = viewModelScope.launch {
            delay(debounceMs)
            triggerSearchIfNeeded(force = false)
        }
    }

    fun submitSearch() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            triggerSearchIfNeeded(force = true)
        }
    }

    suspend fun triggerSearchIfNeeded(force: Boolean) {
        val queryKey = _uiState.value.searchQuery.trim()
        if (queryKey.length < minQueryLength) {
            Toast.makeText(appContext, "请输入至少${minQueryLength}个字符再搜索", Toast.LENGTH_SHORT).show()
            return
        }
        val now = System.currentTimeMillis()
        val normalizedQuery = queryKey.lowercase(Locale.ROOT)
        // Example: a search for Cat runs at t=0. An unforced check for cat at t=1.5s returns here,
        // while one at t=2.5s proceeds. The cooldown is checked before the token, so skipped
        // repeats spend nothing, and submitSearch bypasses only the cooldown, through force=true.
        if (!force && normalizedQuery == lastFetchQuery && now - lastFetchTime < queryCooldownMs) {
            return
        }
        if (!consumeSearchToken()) {
            Toast.makeText(appContext, "操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show()
            return
        }
        // searchUsers suspends until its result is in state, so lastSearchUsers below holds this
        // search's users. loadContent only launches the feed reload.
        searchUsers(queryKey)
        loadContent(true)
        lastSearchQuery = queryKey
        // 保存真实搜索返回的用户结果，供本地过滤使用
        lastSearchUsers = _uiState.value.searchUsers
        lastFetchQuery = normalizedQuery
        lastFetchTime = now
    }

    fun clearSearch() {
        _uiState.value = _uiState.value.copy(searchQuery = "", searchUsers = emptyList())
        loadContent(true)
    }

    suspend fun searchUsers(query: String) {
        _uiState.value = _uiState.value.copy(isSearchingUsers = true)
        when (val result = userRepository.searchUsers(1, 5, query)) {
            is Result.Success -> {
                // The total is the size of this result only if the query is still non-blank when
                // the result arrives; otherwise the previous total stays.
                val total = if (_uiState.value.searchQuery.isNotBlank()) {
                    result.data.size
                } else {
                    _uiState.value.searchTotal
                }
                _uiState.value = _uiState.value.copy(
                    searchUsers = result.data,
                    searchTotal = total,
                    isSearchingUsers = false
                )
            }
            is Result.Error -> {
                // This error string is routed to conflictLoginHandler instead of clearing the user
                // results.
                if (result.message == "ACCOUNT_CONFLICT_LOGIN") {
                    conflictLoginHandler.handle()
                } else {
                    val total = if (_uiState.value.searchQuery.isNotBlank()) {
                        0
                    } else {
                        _uiState.value.searchTotal
                    }
                    _uiState.value = _uiState.value.copy(
                        searchUsers = emptyList(),
                        searchTotal = total,
                        isSearchingUsers = false
                    )
                }
            }
            is Result.Loading -> Unit
        }
    }

}
