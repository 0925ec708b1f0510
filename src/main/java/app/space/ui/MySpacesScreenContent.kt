/*
 * Lays out the spaces screen as a tab selector above a pull-to-refresh area that fills the
 * remaining height. The tab selector writes the chosen page into pageState, and the refresh
 * content reads the same holder, so switching tabs recomposes both. Pulling down calls
 * viewModel.loadData, and the spinner follows uiState's isRefreshing flag.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import navigation.AppNavigator

internal class MySpacesScreenContent(
    private val pageState: MutableState<Int>,
    private val uiState: State<MySpacesUiState>,
    private val viewModel: MySpacesViewModel,
    private val navigator: AppNavigator,
) {
    /**
     * The caller's padding is applied before the layout, so the tabs and the list both sit inside
     * it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            tabSelector(
                selectedPage = pageState.value,
                onPageSelected = { page -> pageState.value = page },
            )
            PullToRefreshBox(
                isRefreshing = uiState.value.isRefreshing,
                onRefresh = viewModel::loadData,
                modifier = Modifier.fillMaxSize(),
            ) {
                // A new content object is built on each recomposition and invoked at once, with
                // the box's scope as its receiver.
                MySpacesPullRefreshContent(
                    messageRes = pageState,
                    uiState = uiState,
                    viewModel = viewModel,
                    navigator = navigator,
                )(this)
            }
        }
    }
}
