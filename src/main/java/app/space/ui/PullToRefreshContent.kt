/*
 * Renders the space detail body in one of three states chosen from the current
 * MySpaceDetailUiState: a centered spinner on first load, an error message with a retry button, or
 * a lazy list for a loaded space. The list stacks a banner, an admin-only vote panel, membership
 * and info cards, an admin moderation panel, an action row, tabs, then a paged post feed. The
 * caller-owned pullX holds the selected tab index, which ActionRow and SpaceTabs both read and
 * write, and which also filters the feed. User actions go to the view model or the navigator.
 */
package app.space.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel

import theme.AppColors
import navigation.AppNavigator

@Composable
internal fun BoxScope.PullToRefreshContent(
    state: State<MySpaceDetailUiState>,
    navigator: AppNavigator,
    viewModel: MySpaceDetailViewModel,
    pullX: MutableState<Int>,
    pagerState: MutableState<LazyListState>
) {
    val uiState = state.value
    // The spinner shows only while nothing is loaded yet, so a reload with a space already present
    // keeps the list visible. If loading is false, there is no error and space is null, no branch
    // matches and the Box stays empty.
    if (uiState.isLoading && uiState.space == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(0xFF8B5CF6))
        }
    } else if (uiState.error != null) {
        // The error branch is checked before the space branch, so any error replaces already
        // loaded content.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = uiState.error ?: "加载失败", color = AppColors.ErrorText)
                Spacer(Modifier.height(16.dp))
                // Retry reloads through the view model; the new state reaching `state` triggers
                // recomposition.
                TextButton(onClick = { viewModel.loadSpaceDetail() }) {
                    Text("重试")
                }
            }
        }
    } else if (uiState.space != null) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Banner
            item {
                BannerSection(
                    backgroundUrl = uiState.space.backgroundUrl,
                    logoUrl = uiState.space.logoUrl,
                    onBack = { navigator.navigateBack() }
                )
            }
            item {Spacer(Modifier.height(12.dp))}

            // The vote panel and its spacer are added together, so non-admins get neither.
            if (uiState.isAdmin) {
                item { VotePanel(votePeriodId = uiState.votePeriodId, onVoteTypeClick = {
                    navigator.navigate("vote")
                }) }
                item { Spacer(Modifier.height(12.dp)) }
            }

            item { MembershipCard() }
            item { Spacer(Modifier.height(12.dp)) }

            item { InfoCard(uiState.space) }
            item { Spacer(Modifier.height(12.dp)) }

            // Moderation needs both admin rights and at least one pending post.
            if (uiState.isAdmin && uiState.pendingPosts.isNotEmpty()) {
                item {
                    AdminPanel(
                        pendingPosts = uiState.pendingPosts,
                        totalPosts = uiState.totalPosts,
                        pendingComments = uiState.pendingComments,
                        pendingPostsList = uiState.pendingPosts
                    )
                }
                item { Spacer(Modifier.height(12.dp)) }
            }

            // Both tab callbacks write the same pullX, so the action row and SpaceTabs stay in
            // sync and the feed refilters on the next composition.
            item {
                ActionRow(
                    canPost = uiState.canPost,
                    canShare = uiState.canShare,
                    selectedTab = pullX.value,
                    onTabSelect = { pullX.value = it },
                    onPost = { navigator.navigate("publish") },
                    onShare = { uiState.space.let { viewModel.sharePaper(it.id) } }
                )
            }
            item { Spacer(Modifier.height(12.dp)) }

            item {
                SpaceTabs(selectedTab = pullX.value, onTabSelect = { pullX.value = it })
            }

            // Posts
            if (uiState.isFetchingPosts && uiState.posts.isEmpty()) {
                // This full-width spinner appears only while the first page loads; later pages use
                // the small footer spinner instead.
                item {
                    Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                }
            } else {
                // Tab index selects the filter: 0 all posts, 1 pinned, 2 featured, any other value
                // all posts. For example, with pullX at 1 and five posts of which two are pinned,
                // two cards are drawn.
                val filteredPosts = when (pullX.value) {
                    0 -> uiState.posts
                    1 -> uiState.posts.filter { it.isPinned }
                    2 -> uiState.posts.filter { it.isFeatured }
                    else -> uiState.posts
                }
                // Keys are post ids, so LazyColumn throws if two posts share an id. Pin and
                // feature always pass true.
                items(filteredPosts, key = { it.id }) { post ->
                    PostFeedCard(
                        post = post,
                        onClick = { viewModel.navigateToPostDetail(post.id) },
                        onImageClick = { },
                        onLike = { },
                        onComment = { },
                        onDelete = { viewModel.deletePost(post.id) },
                        onPin = { viewModel.pinPost(post.id, true) },
                        onFeature = { viewModel.featurePost(post.id, true) }
                    )
                }
                // Paging sentinel: a lazy item is composed only near the viewport, so
                // LaunchedEffect runs loadMorePosts when the list end is reached. The item is left
                // out while a fetch runs, which stops repeated calls; it returns afterwards and
                // fires again if still visible.
                if (uiState.hasNextPage && !uiState.isFetchingPosts) {
                    item {
                        LaunchedEffect(Unit) {
                            viewModel.loadMorePosts()
                        }
                    }
                }
                if (uiState.isFetchingPosts && uiState.posts.isNotEmpty()) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.Primary, modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                        }
                    }
                }
            }

            // Leaves 80dp of empty space after the last item.
            item { Spacer(Modifier.height(80.dp)) }
        }
    }
}
