/*
 * Loads one page of home content into the view model's UI state. A refresh replaces the list,
 * while paging appends to it. A loading or refreshing flag is set first, and then a page of 20 is
 * requested with the search query passed as category. Results are filtered locally by the query,
 * then the list, the next page and the paging flags are written back.
 */
package home.coroutines

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.home.HomeViewModel

/**
 * 内容分页加载（refresh 时重置列表）
 */
internal suspend fun HomeViewModel.loadContentPage(refresh: Boolean) {
    val current = _uiState.value
    if (refresh) {
        _uiState.value = current.copy(isRefreshing = true, error = null)
    } else {
        // Only paging is guarded, so a second page load while one is running returns early; a
        // refresh always proceeds.
        if (current.isLoading) return
        _uiState.value = current.copy(isLoading = true, error = null)
    }

    // Success stores page + 1, so the stored page is always the next one to fetch.
    val page = if (refresh) 1 else current.page
    // A null or blank query becomes null, which turns off filtering and the search-specific
    // branches below.
    val keyword = current.searchQuery.takeIf { it.isNullOrBlank().not() }

    when (val result = contentRepository.getHomeContent(page = page, pageSize = 20, category = keyword.orEmpty())) {
        is Result.Success -> {
            val rawItems = result.data.items
            val items =
                if (keyword == null) {
                    rawItems
                } else {
                    // 按标题、正文、作者昵称在本地过滤
                    val lower = keyword.trim().lowercase()
                    rawItems.filter { content ->
                        val haystacks =
                            listOfNotNull(
                                content.title,
                                content.text,
                                content.author.nickname
                            )
                        haystacks.any { it.contains(lower, ignoreCase = true) }
                    }
                }
            // The list is read again from state after the suspend call; when paging, 20 held items
            // plus 20 new ones give 40.
            val newList =
                if (keyword != null && items.isEmpty()) {
                    // 搜索过滤后为空时，保留现有内容
                    _uiState.value.contents
                } else if (refresh) items else _uiState.value.contents + items
            _uiState.value =
                _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    contents = newList,
                    page = page + 1,
                    hasMore = if (keyword != null) (items.isNotEmpty() && result.data.hasMore) else result.data.hasMore,
                    searchTotal =
                        if (keyword != null) (_uiState.value.searchUsers.size)
                        else result.data.total
                )
        }
        is Result.Error -> {
            // An account-conflict message goes to the handler, and state is left as it is.
            if (result.message == "ACCOUNT_CONFLICT_LOGIN") {
                conflictLoginHandler.handle()
            } else {
                _uiState.value =
                    _uiState.value.copy(
                        isLoading = false,
                        isRefreshing = false,
                        error = result.message
                    )
            }
        }
        is Result.Loading -> Unit
    }
}
