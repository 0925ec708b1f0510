/*
 * Two suspend extensions load one page of a remote list and write loading, results and paging
 * fields into the view model's _uiState. Each takes a state snapshot and a reset flag: reset
 * requests page 1 and replaces the list, otherwise the stored page is requested and its items are
 * appended. The loading flag is raised before the network call and cleared on every path.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import app.ui.creator.ContactUnlocksUiState

// ═══════════════════════════════════════════════════════════════════════════════
// 内部：加载创作者动态页
// ═══════════════════════════════════════════════════════════════════════════════
suspend fun SpacePromoViewModel.loadPage(state: SpacePromoUiState, reset: Boolean) {
    // reset → 从第一页开始重新加载；否则追加下一页
    val page = if (reset) 1 else state.feedPage

    // 先标记"加载中"，让 UI 显示 Loading 状态
    _uiState.value = state.copy(feedLoading = true)

    // Example: reset false and feedPage 3 requests page 3; on success feedPage becomes 4. On an
    // exception feedPage is not advanced, so the next call asks for page 3 again.
    try {
        // 每页请求 10 条
        val res = creatorApi.getCreatorFeed(state.creatorId, page, 10)
        // 将 API 返回的原始数据映射为 Compose 渲染用的 UI 数据模型
        val items = res.items.ifEmpty { res.contents }
        // 更新 UI 状态：reset 则替换列表，否则追加；hasMore/feedPage 同步更新
        _uiState.value = _uiState.value.copy(
            feedList    = if (reset) items else state.feedList + items,
            feedLoading = false,
            feedHasMore = res.hasMore,
            feedPage    = page + 1,
        )
    } catch (e: Exception) {
        // 加载失败：仅关闭 Loading
        _uiState.value = _uiState.value.copy(
            feedLoading = false,
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 内部：加载联系方式解锁记录页
// ═══════════════════════════════════════════════════════════════════════════════
suspend fun ContactUnlocksViewModel.loadUnlockPage(state: ContactUnlocksUiState, reset: Boolean) {
    // reset → 从第一页开始重新加载；否则追加下一页
    val page = if (reset) 1 else state.page

    // 先标记"加载中"并清除旧的错误信息
    _uiState.value = _uiState.value.copy(
        isLoading = true,
        page     = page,
        hasMore  = if (reset) true else state.hasMore,
        error = null,
    )

    try {
        // 每页请求 20 条
        val res = contactApi.getUnlockList(spaceId, page, 20)
        // When ok is false, only the message changes; items and page stay as they were.
        if (res.ok) {
            // 优先使用非空的 contents，否则退回 items
            val items = res.contents?.takeIf { it.isNotEmpty() } ?: res.items ?: emptyList()
            // Appending starts from the passed snapshot's items, not from the current _uiState
            // value.
            val list = if (reset) items else state.items + items
            // hasMore compares the list size with the total. With total 45, two pages give 40
            // items and hasMore stays true; a third page brings 45 and it turns false. A null
            // total counts as 0, so hasMore becomes false.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                items   = list,
                total   = res.total ?: 0,
                page    = page + 1,
                hasMore = list.size < (res.total ?: 0),
            )
        } else {
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                error = res.message ?: "加载失败",
            )
        }
    } catch (e: Exception) {
        // The page written before the call is kept. The exception message becomes the error, with
        // the fallback text when it is null.
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            error = e.message ?: "加载失败",
        )
    }
}
