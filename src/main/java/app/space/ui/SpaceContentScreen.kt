/*
 * Renders one space's content feed from the view model's ui state: a top bar with the space
 * avatar, title and a leave button, a pull-to-refresh list of content cards with likes and image
 * previews, paging at the end of the list, and a confirm dialog for leaving. When first composed
 * for a spaceId it asks the view model for the space info and then the contents. While the screen
 * is shown, a lifecycle observer stays attached to the current lifecycle owner. Scrolling near the
 * end flips a derived flag, and that flag drives loadMore. ContentCard draws each item, and
 * ImageGrid lays out its images and reports the tapped index back up to the screen, which builds
 * the preview route.
 */
package app.space.ui

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarImage
import app.ui.components.CoverImage
import com.quavaro.fjx.data.model.SpaceContent
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import navigation.AppNavigator
import app.ui.screens.IconButtonLambda

/** 鲸域内容列表：会员可见；点赞、分页、退出鲸域（创建者不显示退出） */
@Composable
fun SpaceContentScreen(navController: AppNavigator, spaceId: String, viewModel: SpaceContentViewModel) {
    // uiState is kept as the State object so it can be handed to the lifecycle observer and the
    // load-more item; state is the value read for this composition.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val listState = rememberLazyListState()
    // Held with remember, so it survives recomposition but not recreation of the screen;
    // confirming or dismissing the dialog resets it.
    var showLeaveDialog by remember { mutableStateOf(false) }

    // Keyed on spaceId, so both requests run again if the screen is reused for another space. Info
    // is requested before contents within the same coroutine.
    LaunchedEffect(spaceId) {
        viewModel.loadSpaceInfo(spaceId)
        viewModel.loadContents(spaceId)
    }
    // 回到前台时刷新点赞状态（首次 ON_RESUME 跳过，加载时已检查）
    val skipRefresh = remember { mutableStateOf(true) }
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer before a
    // new one is added, so one observer is attached at a time. skipRefresh is the same remembered
    // MutableState across recompositions, so the observer can flip it and the change persists.
    DisposableEffect(lifecycleOwner) {
        val observer = SpaceLifecycleObserver(viewModel, skipRefresh, uiState, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // derivedStateOf makes readers react only when the boolean changes, not on every scroll frame.
    // Example: with 20 items it turns true once the last visible index reaches 18. When nothing is
    // visible, last falls back to 0, so a list of 1 or 2 items already counts as near the end;
    // total > 0 keeps an empty list false.
    val shouldLoadMore = remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val total = listState.layoutInfo.totalItemsCount
            total > 0 && last >= total - 2
        }
    }
    // Keyed on the flag's value, so loadMore runs once per false-to-true change. It does not run
    // again while the flag stays true, and the turn back to false is filtered out by the if. The
    // contents check uses the snapshot captured in this composition.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value && state.contents.isNotEmpty()) viewModel.loadMore()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Avatar and title come straight from state and show whatever the view
                        // model holds, even before loadSpaceInfo completes.
                        AvatarImage(url = state.spaceAvatar, name = state.spaceTitle, size = 32.dp)
                        Spacer(Modifier.width(8.dp))
                        Text(state.spaceTitle, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    }
                },
                navigationIcon = { IconButtonLambda(navController, 10).invoke(currentComposer, 0) },
                actions = {
                    if (!state.isCreator) {
                        // Creators get no leave action. The button only opens the dialog, and the
                        // actual leave call happens in the dialog's confirm. It stays disabled
                        // while isLeaving, so a second leave cannot be started from the bar.
                        IconButton(onClick = { showLeaveDialog = true }, enabled = !state.isLeaving, content = ComposableLambdaRegistry.lambda6 as @Composable () -> Unit)
                    }
                }
            )
        }
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isLoading && state.contents.isNotEmpty(),
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            // Branch order matters. The full-screen spinner appears only before any contents
            // exist; later loads show through PullToRefreshBox's isRefreshing instead. An error
            // replaces the screen only when there is nothing to show, so a failed refresh keeps
            // the current list. The empty text covers a finished load with no items and no error.
            when {
                state.isLoading && state.contents.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                state.error != null && state.contents.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(state.error, color = Color(0xFF9CA3AF), fontSize = 14.sp)
                        // Retry uses the same refresh as pull-to-refresh.
                        TextButton(onClick = viewModel::refresh) { ComposableLambdaRegistry.lambda7(this, currentComposer, 0) }
                    }
                }
                state.contents.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("暂无内容", color = Color(0xFF9CA3AF), fontSize = 14.sp)
                }
                else -> LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are keyed by content id, so an item's position and state follow it
                    // across refreshes and pages; LazyColumn requires these keys to be unique. For
                    // an image tap, every url of the card is wrapped in quotes and joined into a
                    // bracketed list, for example ["u1","u2"], then Uri.encode escapes it so the
                    // brackets, quotes and commas travel as one query value next to the tapped
                    // index.
                    items(state.contents, key = { it.id }) { sc ->
                        ContentCard(
                            sc = sc,
                            onClick = { navController.navigate("detail/${sc.id}") },
                            onImageClick = { urls, index ->
                                val encoded = Uri.encode(urls.joinToString(",", "[", "]") { "\"$it\"" })
                                navController.navigate("image/preview?images=$encoded&index=$index")
                            },
                            liked = sc.isLiked,
                            liking = sc.id in state.likingContentIds,
                            onLike = { viewModel.toggleLike(sc.id) }
                        )
                    }
                    // The footer shows the load-more item while another page may exist or one is
                    // loading, and the end-of-list item otherwise. LoadMoreItem receives the view
                    // model and the State object rather than a snapshot.
                    if (state.hasMore || state.isLoadingMore) item { with(LoadMoreItem(viewModel, uiState)) { Content() } }
                    else item { ComposableLambdaRegistry.lambda8(this, currentComposer, 0) }
                }
            }
        }
    }

    // The confirm action closes the dialog before calling leaveSpace. Success navigates back, and
    // failure shows the message as a short toast using the context captured at composition.
    if (showLeaveDialog) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog = false },
            title = ComposableLambdaRegistry.lambda3 as @Composable () -> Unit,
            text = ComposableLambdaRegistry.lambda4 as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = {
                    showLeaveDialog = false
                    viewModel.leaveSpace(
                        onSuccess = { navController.goBack() },
                        onError = { msg -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
                    )
                }) { ComposableLambdaRegistry.lambda1(this, currentComposer, 0) }
            },
            dismissButton = { TextButton(onClick = { showLeaveDialog = false }) { ComposableLambdaRegistry.lambda2(this, currentComposer, 0) } }
        )
    }
}

/**
 * The whole card is clickable for opening details, while the like button consumes its own taps.
 * liked and liking are separate parameters, so a caller can pass a value other than sc's own. By
 * default liked comes from sc.isLiked, liking is false and a like does nothing.
 */
@Composable
fun ContentCard(
    sc: SpaceContent,
    onClick: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    liked: Boolean = sc.isLiked,
    liking: Boolean = false,
    onLike: () -> Unit = {}
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // author may be null; the avatar then gets null url and name, and the nickname
                // line shows an empty string.
                AvatarImage(url = sc.author?.avatar, name = sc.author?.nickname, size = 32.dp)
                Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(1f)) {
                    Text(sc.author?.nickname ?: "", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // take(10) keeps at most the first ten characters of createdAt; shorter
                    // strings are shown whole.
                    Text(sc.createdAt.take(10), fontSize = 12.sp, color = Color(0xFF9CA3AF))
                }
            }
            // A null or blank title is skipped together with its spacer, so no empty gap is left;
            // the text block below follows the same rule.
            sc.title?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(8.dp))
                Text(it, fontWeight = FontWeight.Bold, fontSize = 15.sp)
            }
            sc.text?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(6.dp))
                Text(it, fontSize = 14.sp, color = Color(0xFF374151))
            }
            // Images take priority over the cover. Any image urls produce a grid; only when there
            // are none is coverUrl shown, and with neither nothing is drawn. onImageClick gets the
            // full url list, not just the nine shown, plus the tapped index.
            val urls = sc.images?.map { it.url } ?: emptyList()
            if (urls.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                ImageGrid(urls) { index -> onImageClick(urls, index) }
            } else if (sc.coverUrl != null) {
                Spacer(Modifier.height(8.dp))
                CoverImage(url = sc.coverUrl, title = sc.title, modifier = Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(8.dp)))
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Disabled while liking, so a second toggle cannot be sent before the first
                // settles. Icon, label and tint all switch on liked.
                IconButton(onClick = onLike, enabled = !liking) {
                    Icon(
                        if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = if (liked) "取消点赞" else "点赞",
                        tint = if (liked) Color(0xFFEF4444) else Color(0xFF9CA3AF)
                    )
                }
                // The count is shown as given and is not adjusted here when liked changes.
                Text("${sc.likeCount}", fontSize = 13.sp, color = Color(0xFF6B7280))
                Spacer(Modifier.width(16.dp))
                Text("评论 ${sc.commentCount}", fontSize = 13.sp, color = Color(0xFF6B7280))
            }
        }
    }
}

/** 九宫格图片，点击回传下标 */
@Composable
fun ImageGrid(images: List<String>, onSelect: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Shows at most nine images in rows of three; a tenth or later image is never drawn.
        images.take(9).chunked(3).forEachIndexed { row, rowImages ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // index is the position in the original list. Example: row 1, column 2 gives 1 * 3
                // + 2 = 5, the sixth image.
                rowImages.forEachIndexed { col, url ->
                    val index = row * 3 + col
                    CoverImage(
                        url = url,
                        title = null,
                        modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(6.dp)).clickable { onSelect(index) }
                    )
                }
                // Pads a short last row with weighted spacers so its images keep the width of a
                // full row. With 4 images, the second row holds 1 image and 2 spacers.
                repeat(3 - rowImages.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
