/*
 * Chooses what the pull-to-refresh box shows from the current ui state. During a first load it
 * shows a centered spinner, and with no items it shows an empty placeholder. Otherwise it shows a
 * padded lazy column. The column's items come from SpaceListBuilder, which receives the state
 * holder rather than a snapshot, so it can read newer values itself.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.space.ui.SpaceListBuilder
import theme.AppColors
import navigation.AppNavigator

internal class UnlockedContactsListContent(
    private val listState: LazyListState,
    private val uiState: State<UnlockedContactsUiState>,
    private val actions: AppNavigator
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val state = uiState.value

        when {
            // The spinner shows only while loading with nothing to display. A reload over existing
            // items keeps the list on screen.
            state.isLoading && state.items.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
            }

            // Reached when the list is empty and no load is running.
            state.items.isEmpty() -> {
                EmptyState()
            }

            else -> {
                val listContentPadding = PaddingValues(16.dp)
                val verticalArrangement = Arrangement.spacedBy(10.dp)
                // Keyed on the state holder and navigator, not on the state value, so the builder
                // is not recreated on every state change.
                val contents =
                    remember(uiState, actions) {
                        SpaceListBuilder(2, uiState, actions)
                    }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = listContentPadding,
                    verticalArrangement = verticalArrangement,
                    content = contents
                )
            }
        }
    }
}
