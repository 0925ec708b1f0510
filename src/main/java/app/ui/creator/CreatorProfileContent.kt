/*
 * Draws the creator profile screen as a callable composable body that takes the scaffold's inner
 * padding. It reads the current profile state once per composition and picks one of three views: a
 * loading indicator, an empty-state message, or a two-column grid. The grid puts a full-width
 * header and an optional intro above the creator's content thumbnails. Tapping a thumbnail
 * navigates to the detail screen with that item's id and lowercased type.
 */
package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.TextPrimary
import theme.TextSecondary
import navigation.AppNavigator
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel

class CreatorProfileContent(
    private val uiState: State<CreatorProfileUiState>,
    private val viewModel: CreatorProfileViewModel,
    private val onItemClick: AppNavigator,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val state = uiState.value
        // The branches are checked in order, so loading wins even when a creator or an error is
        // already present.
        when {
            state.isLoading -> loadingIndicator(Modifier.padding(innerPadding), null)
            // This is reached only once loading ends. A missing creator shows the stored error, or
            // a fixed fallback message when error is null.
            state.creator == null -> emptyStateView(Modifier.padding(innerPadding), state.error ?: "加载失败")
            else -> {
                // state is a local snapshot, so creator is known to be non-null in this branch.
                val creator = state.creator
                val profileState = uiState
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A span of 2 makes the header cover both grid columns instead of sitting in
                    // one cell.
                    item(span = { GridItemSpan(2) }) {
                        Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Box(
                                modifier = Modifier.size(72.dp).background(Color(0xFFC7D2FE), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // The avatar shows the nickname's first character and falls back
                                // to a fixed glyph when the nickname is null or empty.
                                Text(creator.nickname?.firstOrNull()?.toString() ?: "博",
                                    color = Color(0xFF6366F1), fontSize = 32.sp, fontWeight = FontWeight.Black)
                            }
                            Spacer(Modifier.height(8.dp))
                            Text(creator.nickname.orEmpty(), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, color = TextPrimary)
                            // The city prefix appears only when the region exists and has a
                            // non-empty city name.
                            Text(if (!creator.region?.cityName.isNullOrEmpty()) "${creator.region?.cityName} · 本地创作者" else "本地创作者",
                                fontSize = 12.sp, color = TextSecondary)
                        }
                    }
                    // When the intro is null or empty its row is omitted, so the thumbnails follow
                    // the header directly.
                    if (!creator.introText.isNullOrEmpty()) {
                        item(span = { GridItemSpan(2) }) {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(creator.introText, fontSize = 14.sp, color = TextSecondary, lineHeight = 22.sp)
                                Spacer(Modifier.height(8.dp))
                            }
                        }
                    }
                    // Each content takes one column. On click the type is lowercased before
                    // navigation, so a type "VIDEO" is passed as "video".
                    items(profileState.value.contents) { item ->
                        contentThumbCell(
                            item = item,
                            onClick = { onItemClick.detail(item.id, item.type.lowercase()) }
                        )
                    }
                }
            }
        }
    }
}
