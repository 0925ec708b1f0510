/*
 * Draws the paging footer for a lazy list: a full-width, padded, centred box. It shows a small
 * spinner while the observed orders state reports isLoadingMore, and a hint text otherwise. The
 * class is itself a lazy-item function, so an item slot can call it directly with scope, composer
 * and changed flags, and it forwards all three to the wrapped content.
 */
package app.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors

/**
 * The footer holds the State object rather than a copied value, so each composition reads the
 * latest OrdersUiState.
 */
class LoadMoreFooter(
    val loadingState: State<OrdersUiState>
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable LazyItemScope.() -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                // Reading loadingState.value inside the content subscribes this item to the state,
                // so the footer recomposes when isLoadingMore changes.
                if (loadingState.value.isLoadingMore) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = AppColors.TextSecondary
                    )
                } else {
                    Text(
                        text = "上拉加载更多",
                        color = AppColors.TextHint,
                        fontSize = 13.sp
                    )
                }
            }
        }
        // A compiled composable item lambda takes (scope, composer, changed).
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }
}
