/*
 * Shows a creator's profile page. Until the first load arrives it shows a spinner; with no creator
 * loaded it shows the error or a fallback message. Otherwise it shows a two-column grid: a
 * full-width header card, then the creator's works as cells. State comes from
 * CreatorProfileViewModel. Follow taps call toggleFollow, while enter-space and work taps navigate
 * by route. The rest are small pieces: the header card, a stat text, a loading view, an
 * empty-state wrapper, a work cell and a detail-route helper.
 */
package app.ui.creator

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.AvatarImage
import app.ui.components.ContentCard
import app.ui.components.EmptyState
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.CreatorProfile
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda

// ---------------- 达人主页 ----------------
@Composable
fun creatorProfileScreen(navController: AppNavigator, viewModel: CreatorProfileViewModel? = null) {
    // A view model passed in is used as is; otherwise hiltViewModel supplies one.
    val vm = viewModel ?: hiltViewModel<CreatorProfileViewModel>()
    val uiState = vm.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    // A failed load already shows its error in place of the profile.
    LaunchedEffect(state.error) {
        // The effect is keyed on the error text, so the same message in a row toasts once.
        if (state.creator != null) state.error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("达人主页", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButtonLambda(navController, 21).invoke(currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = AppColors.background
    ) { innerPadding ->
        val creator = state.creator
        // Order matters. The spinner shows only while loading with no creator yet, so a refresh
        // that already has data keeps the grid on screen.
        when {
            state.isLoading && creator == null -> Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.primary)
            }
            // This resolves to the components EmptyState, which takes text. It shows the error, or
            // 加载失败 when there is none.
            creator == null -> EmptyState(Modifier.padding(innerPadding), text = state.error ?: "加载失败")
            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Span 2 in a Fixed(2) grid fills the row, and the works below then sit two per
                // row.
                item(span = { GridItemSpan(2) }) {
                    // Enter-space does nothing when the creator has no space, and the header hides
                    // that button in that case.
                    creatorHeader(
                        creator,
                        { vm.toggleFollow() },
                        { creator.space?.let { navController.navigate("space/" + it.id) } }
                    )
                }
                // The section item also spans both columns.
                item(span = { GridItemSpan(2) }, content = { ProfileComposables.lambda2.invoke(this, currentComposer, 0) })
                // An empty works list gets one full-width placeholder item instead of cells.
                if (state.contents.isEmpty()) {
                    item(span = { GridItemSpan(2) }, content = { ProfileComposables.lambda3.invoke(this, currentComposer, 0) })
                } else {
                    // Cells are keyed by content id; the grid throws on duplicate keys, so ids
                    // must be unique.
                    items(state.contents, key = { it.id }) { content ->
                        ContentCard(content = content, onClick = { navController.navigate("detail/" + content.id) })
                    }
                }
            }
        }
    }
}

@Composable
fun creatorHeader(profile: CreatorProfile, onFollowClick: () -> Unit, onEnterSpace: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no avatar URL, a coloured circle shows the nickname's first character. A null or
        // empty nickname shows 博 instead.
        if (profile.avatar != null) {
            AvatarImage(url = profile.avatar, name = profile.nickname, size = 72.dp)
        } else {
            Box(
                modifier = Modifier.size(72.dp).background(Color(0xFFC7D2FE), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(profile.nickname?.firstOrNull()?.toString() ?: "博", color = Color(0xFF6366F1), fontSize = 32.sp, fontWeight = FontWeight.Black)
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(profile.nickname ?: "", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, color = AppColors.textPrimary)
        // A missing region or city name gives an empty city and the plain label.
        val city = profile.region?.cityName.orEmpty()
        Text(if (city.isNotEmpty()) "$city · 本地创作者" else "本地创作者", fontSize = 12.sp, color = AppColors.textSecondary)
        if (!profile.introText.isNullOrEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(profile.introText, fontSize = 14.sp, color = AppColors.textSecondary, lineHeight = 22.sp)
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            statItem("${profile.followersCount} 粉丝")
            statItem("${profile.postsCount} 作品")
            // likes falls back to 0 when stats is null; followers and posts are shown as given.
            statItem("${profile.stats?.likes ?: 0} 获赞")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.Center, modifier = Modifier.fillMaxWidth()) {
            // Followed creators get an outlined button and others a filled one. Both call the same
            // toggle, and CreatorFollowLabel picks the label from the profile.
            if (profile.isFollowed) {
                OutlinedButton(onClick = onFollowClick, shape = RoundedCornerShape(20.dp), content = { CreatorFollowLabel(profile)(this) })
            } else {
                Button(
                    onClick = onFollowClick,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    content = { CreatorFollowLabel(profile)(this) }
                )
            }
            if (profile.space != null) {
                Spacer(Modifier.width(12.dp))
                OutlinedButton(onClick = onEnterSpace, shape = RoundedCornerShape(20.dp), content = { ProfileComposables.lambda5.invoke(this, currentComposer, 0) })
            }
        }
    }
}

@Composable
fun statItem(text: String = "--") {
    Text(text, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.textPrimary)
}

@Composable
fun loadingIndicator(modifier: Modifier, message: String?) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = AppColors.primary)
            // A null message shows the spinner alone.
            if (message != null) Text(message, color = AppColors.textSecondary, fontSize = 14.sp)
        }
    }
}

@Composable
fun emptyStateView(modifier: Modifier, text: String) {
    // Forwards to the components EmptyState, so the view fills its slot with 32 dp padding.
    EmptyState(modifier, text = text)
}

/** A work's cell: the same card as the home feed. */
@Composable
fun contentThumbCell(item: Content, onClick: () -> Unit) {
    ContentCard(content = item, onClick = onClick)
}

/** Opens a content's detail page; the type is not part of the route. */
fun AppNavigator.detail(id: String, type: String) {
    // The route is detail/ followed by the id, so id 42 gives detail/42.
    navigate("detail/$id")
}
