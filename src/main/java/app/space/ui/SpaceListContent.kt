/*
 * Chooses what the space list area shows from its UI state: a loading view, an error view, an
 * empty view or a list of space cards. The checks run in order, so cached spaces stay visible
 * during a reload or after an error. Retry and the empty view's button both call the view model's
 * refresh.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quavaro.fjx.ui.screens.space.SpaceListViewModel

import navigation.AppNavigator

@Composable
internal fun BoxScope.SpaceListContent(
    uiState: State<SpaceListUiState>,
    listState: LazyListState,
    viewModel: SpaceListViewModel,
    navigator: AppNavigator
) {
    val state by uiState
    when {
        state.isLoading && state.spaces.isEmpty() -> LoadingState()
        // A login-required error is not shown as a load failure
        state.error != null && state.spaces.isEmpty() && state.error != "请先登录" -> ErrorState(
            message = state.error ?: "加载失败",
            onRetry = viewModel::refresh
        )
        // This is also reached when the error is the login-required message, so a logged-out user
        // sees the empty view for the current tab.
        state.spaces.isEmpty() -> EmptyState(
            isJoinedTab = state.currentTab == SpaceTab.JOINED,
            onCreateClick = viewModel::refresh
        )
        else -> LazyColumn(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // Keying by id ties each card's state to its space when the list changes. The ids must
            // be unique, or LazyColumn throws.
            items(
                state.spaces,
                key = { it.id }
            ) { space ->
                SpaceCard(
                    space = space,
                    onClick = { PromoNavigateAction(navigator, space, 0).invoke() }
                )
            }
        }
    }
}
