/*
 * Draws the footer row of a lazy list from a ContactUnlocksUiState held in a Compose State. It
 * shows a centered loading label while a page loads, an end-of-list label once nothing more
 * remains, and nothing otherwise. Reading state.value inside the composable makes the footer
 * recompose when that state changes.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ContactUnlocksLoadingItem(
    private val state: State<ContactUnlocksUiState>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // isLoading is tested first, so the loading label wins even when hasMore is false. With no
        // else branch, a state that is idle and still has more emits no row.
        when {
            state.value.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "加载中...",
                        color = Color(0xFF9CA3AF),
                        fontSize = 13.sp
                    )
                }
            }
            !state.value.hasMore -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "没有更多了",
                        color = Color(0xFF9CA3AF),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
