/*
 * Builds the home screen body as a composable function object: a search header on top and a
 * pull-to-refresh container below, whose content is drawn by HomeRefreshContent. Search text,
 * submit and clear go to the view model. Whether search is active is kept in the MutableState
 * passed in, so the caller owns that flag. The refresh indicator follows isRefreshing from the UI
 * state, and pulling down calls refresh on the view model.
 */
package home.coroutines

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.quavaro.fjx.ui.screens.home.HomeViewModel

import navigation.AppNavigator

// ---------------- 首页内容 / 下拉刷新 ----------------
class HomeScreenContent(
    private val viewModel: HomeViewModel,
    private val uiState: State<HomeUiState>,
    private val searchActive: MutableState<Boolean>,
    private val callbacks: AppNavigator,
    private val listState: LazyStaggeredGridState,
) : @Composable (PaddingValues) -> Unit {
    /**
     * The opt-in is required because PullToRefreshBox is marked as an experimental Material3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    override fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // 搜索框
            val state = uiState.value
            // Reading uiState.value subscribes this composable to the state, so a change to the
            // query or to the refreshing flag recomposes the header and the box.
            SearchHeader(
                searchQuery = state.searchQuery,
                onSearchChange = viewModel::updateSearchQuery,
                isSearchActive = searchActive.value,
                onActiveChange = { searchActive.value = it },
                onSearch = viewModel::submitSearch,
                onClearSearch = viewModel::clearSearch
            )

            // 下拉刷新容器
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxSize(),
                content = { HomeRefreshContent(viewModel, callbacks, listState, uiState)(this) }
            )
        }
    }
}
