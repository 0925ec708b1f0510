/*
 * Builds the scrollable body of the follow list: one card per user in the current UI state, then
 * one status row at the end. Each card gets a click callback from callbacks and a follow callback
 * that shares viewModel and selectedUser with the rest of the screen.
 */
package follow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import app.navigation.FollowListCallbacks

internal fun FollowListColumn(
    contentPadding: PaddingValues,
    listState: LazyListState,
    uiState: State<FollowListUiState>,
    tab: String,
    callbacks: FollowListCallbacks,
    viewModel: FollowListViewModel,
    selectedUser: MutableState<FollowUser?>,
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Keys join tab, user id and index, so tab "fans", id 7 at index 3 gives "fans:7:3", and a
        // repeated id still gets distinct keys.
        uiState.value.users.forEachIndexed { index, user ->
            val key = "$tab:${user.id}:$index"
            val onClick = callbacks.toCallback(user)
            val onFollow = FollowActionCallback(tab, user, viewModel, selectedUser)
            item(key = key, contentType = FOLLOW_LIST_CONTENT_TYPE) {
                UserCard(user, onClick, onFollow)
            }
        }

        // The status row is added after all user items, even when the user list is empty.
        item(
            key = "follow-status",
            contentType = FOLLOW_STATUS_CONTENT_TYPE,
            content = FollowListStatusItem(uiState),
        )
    }
}
