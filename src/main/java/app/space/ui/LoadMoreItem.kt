/*
 * Renders the footer of a lazy list. The footer shows a spinner while a further page is loading,
 * and otherwise shows a tappable prompt that asks the view model for the next page. It reads the
 * loading flag from the shared State during composition, so the footer switches between the two as
 * soon as the view model updates that state.
 */
package app.space.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import theme.AppColors

class LoadMoreItem(
    private val viewModel: SpaceContentViewModel,
    private val uiState: State<SpaceContentState>
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            contentAlignment = Alignment.Center
        ) {
            // Reading uiState.value here subscribes this block, so it recomposes each time
            // isLoadingMore changes.
            if (uiState.value.isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppColors.primary
                )
            } else {
                Text(
                    text = "上拉加载更多",
                    fontSize = 13.sp,
                    color = AppColors.textSecondary,
                    modifier = Modifier.clickable {
                        // The next page is requested only by tapping the text. Nothing in this
                        // item reacts to scrolling.
                        viewModel.loadMore()
                    }
                )
            }
        }
    }
}
