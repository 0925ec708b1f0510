/*
 * Renders the unlocked-contacts screen body inside the scaffold's padding. It is a pull-to-refresh
 * container whose indicator follows the ui state's refreshing flag and whose pull calls the view
 * model's refresh. The list inside is built by UnlockedContactsListContent, which is given the
 * same state holder, list state and navigator.
 */
package app.ui.mine

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import navigation.AppNavigator

internal class UnlockedContactsBody(
    private val viewModel: UnlockedContactsViewModel,
    private val uiState: State<UnlockedContactsUiState>,
    private val listState: LazyListState,
    private val actions: AppNavigator
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddings: PaddingValues) {
        val isRefreshing = uiState.value.isRefreshing
        // Remembered per view model, so recompositions reuse one callback instead of creating a
        // new lambda each time.
        val onRefresh = remember(viewModel) { { viewModel.refresh() } }
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize().padding(paddings),
            content = UnlockedContactsListContent(listState, uiState, actions)
        )
    }
}
