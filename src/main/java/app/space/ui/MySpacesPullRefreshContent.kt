/*
 * Renders the body shown inside a pull-to-refresh box and picks one of three layouts from the
 * current UI state each time it is invoked. The state holders are read on every recomposition, so
 * the layout follows changes to loading and to the list. The shared message resource state is read
 * for the empty view and is also passed to the dispatch and list content lambdas.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.codec.LambdaDispatch
import app.orders.ScreenContentLambda
import app.ui.screens.NavigationCallback
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import navigation.AppNavigator

/**
 * Content slot lambda for the PullToRefreshBox.
 * Switches between loading indicator, empty state, or LazyColumn of spaces.
 */
class MySpacesPullRefreshContent(
    private val messageRes: MutableState<Int>,
    private val uiState: State<MySpacesUiState>,
    private val viewModel: MySpacesViewModel,
    private val navigator: AppNavigator
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The spinner appears only while loading and no spaces are held yet. A refresh with spaces
        // already present falls through to the list, so existing items stay visible.
        if (uiState.value.isLoading && uiState.value.spaces.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFF8B5CF6))
            }
        } else if (uiState.value.spaces.isEmpty()) {
            // This branch is reached when the list is empty and no load is running, for example
            // after a refresh that returned no spaces.
            emptyState(
                messageResId = messageRes.value,
                onCreateSpace = NavigationCallback(navigator, 17),
                onViewLimit = LambdaDispatch(8, viewModel, messageRes)
            )
        } else {
            // The list gets fixed padding and spacing, and its item content comes from the same
            // state and navigator.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = ScreenContentLambda(uiState, navigator, messageRes, 5)
            )
        }
    }
}
