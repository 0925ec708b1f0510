/*
 * Chooses the screen body for a tab. When there are no users and nothing is loading, it shows an
 * empty-state message. Otherwise it shows a pull-to-refresh wrapper around the user list. The
 * returned lambda takes the caller's inner padding and passes it to whichever branch is drawn.
 */
package follow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.FollowListCallbacks
import app.ui.components.EmptyState
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel

internal fun FollowListContent(
    tab: String,
    viewModel: FollowListViewModel,
    uiState: State<FollowListUiState>,
    listState: LazyListState,
    callbacks: FollowListCallbacks,
    selectedUser: MutableState<FollowUser?>,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    if (uiState.value.users.isEmpty() && !uiState.value.isLoading) {
        // Only the "following" tab gets the no-follows text; any other tab value falls through to
        // the no-fans text.
        EmptyState(
            Modifier.padding(innerPadding),
            text = if (tab == "following") {
                "暂无关注\n去发现更多有趣的达人吧"
            } else {
                "暂无粉丝\n发布更多精彩内容吸引粉丝吧"
            },
        )
    } else {
        // isRefreshing is fixed at false rather than read from uiState. Keying remember on
        // viewModel keeps the same refresh reference across recompositions.
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = remember(viewModel) { viewModel::refresh },
            modifier = Modifier.fillMaxSize(),
            content = FollowListColumn(
                contentPadding = innerPadding,
                listState = listState,
                uiState = uiState,
                tab = tab,
                callbacks = callbacks,
                viewModel = viewModel,
                selectedUser = selectedUser,
            ),
        )
    }
}
