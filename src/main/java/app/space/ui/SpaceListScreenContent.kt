/*
 * Lays out the space list screen as a column, with a tab header on top and then a pull-to-refresh
 * box that fills the rest and hosts the list. It reads the current tab and the refreshing flag
 * from the observed UI state. It forwards tab changes and refresh gestures to the view model. The
 * State object itself, not its current value, is passed down to the list, which reads it there.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel
import navigation.AppNavigator

/**
 * 空间列表页主内容（TabHeader + 下拉刷新 + 分页列表）。
 */
@Composable
fun SpaceListScreenContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    uiState: State<SpaceListUiState>,
    viewModel: SpaceListViewModel,
    navController: AppNavigator
) {
    // The status bar height is measured here and handed to the header, so the header can pad its
    // own top while the column applies only innerPadding.
    val statusBarTopPadding =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabHeader(
            currentTab = uiState.value.currentTab,
            onTabChange = viewModel::switchTab,
            statusBarTopPadding = statusBarTopPadding
        )

        PullToRefreshBox(
            isRefreshing = uiState.value.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize()
        ) {
            SpaceListContent(
                viewModel = viewModel,
                listState = listState,
                uiState = uiState,
                navigator = navController
            )
        }
    }
}
