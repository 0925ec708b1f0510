/*
 * Footer item for the contacts list that shows a small primary-colored spinner while more items
 * are loading.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

internal class UnlockedContactsLoadingItem(
    private val loadingState: State<UnlockedContactsUiState>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The padded box is emitted even when idle, so the footer stays as a 32dp blank row (16dp
        // padding above and below). With the 24dp spinner it grows to 56dp.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            if (loadingState.value.isLoadingMore) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.primary)
            }
        }
    }
}
