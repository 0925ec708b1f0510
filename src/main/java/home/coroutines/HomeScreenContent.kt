/*
 * Draws everything inside the pull-to-refresh box: a section header, a row of matching users, then
 * a loading, error or empty state, or a two-column staggered grid of content cards. The branch is
 * chosen from one HomeUiState snapshot in a fixed order, so once there are any contents the grid
 * is always shown. Taps on users go through the view model together with the navigator, while taps
 * on cards go straight to the navigator. Scroll position is kept in the listState passed in, not
 * in this object.
 */
package home.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quavaro.fjx.ui.screens.home.HomeViewModel

import navigation.AppNavigator
import app.ui.components.ContentCard

/**
 * A composable function type over BoxScope, so an instance can be invoked directly from
 * PullToRefreshBox's content block.
 */
class HomeRefreshContent(
    private val viewModel: HomeViewModel,
    private val callbacks: AppNavigator,
    private val listState: LazyStaggeredGridState,
    private val uiState: State<HomeUiState>,
) : @Composable (BoxScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(scope: BoxScope) {
        // The header uses the same test twice: with an empty query the title is 推荐内容 and the count
        // is null, and with any query it shows 搜索结果 with searchTotal.
        val state = uiState.value
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // 搜索结果概览区
            SectionHeader(
                title = if (state.searchQuery.isEmpty()) "推荐内容" else "搜索结果",
                count = if (state.searchQuery.isNotEmpty()) state.searchTotal else null,
                onRefresh = { viewModel.refresh() }
            )
            // Matched users appear whenever a search has user hits, whether or not any content
            // matched.
            if (state.searchQuery.isNotEmpty() && state.searchUsers.isNotEmpty()) {
                UserSearchResults(
                    users = state.searchUsers,
                    onUserClick = { viewModel.openUser(callbacks, it) }
                )
            }

            // 瀑布流内容
            when {
                // The checks run top to bottom and the first match wins, so with empty contents
                // the loading state takes priority over a stored error.
                state.isLoading && state.contents.isEmpty() -> LoadingState()
                // The error is shown only when nothing is loaded; if contents exist, the grid is
                // rendered instead.
                state.error != null && state.contents.isEmpty() -> ErrorState(state.error ?: "加载失败")
                // If users matched but contents are empty, this test fails and so does the next
                // one. For example, with query "a", no contents and one user, the else branch
                // draws an empty grid under the user row.
                state.searchQuery.isNotEmpty() && state.contents.isEmpty() && state.searchUsers.isEmpty() ->
                    EmptyState(isSearchResult = true)
                // The non-search empty state is reached only after loading and error have been
                // ruled out.
                state.searchQuery.isEmpty() && state.contents.isEmpty() ->
                    EmptyState(isSearchResult = false)
                else -> LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    verticalItemSpacing = 12.dp,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // 内容卡片，点击交由导航处理
                    items(uiState.value.contents) { content ->
                        ContentCard(content = content, onClick = { callbacks.onNavigateToContent(content) })
                    }
                }
            }
        }
    }
}
