/*
 * Supplies the content of the list's trailing status row as a full-width, padded, centred box.
 * Reading uiState inside the composable ties the row's recomposition to changes in that state.
 */
package follow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun FollowListStatusItem(
    uiState: State<FollowListUiState>,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The state is read here, but no status content is drawn.
        uiState.value
    }
}
