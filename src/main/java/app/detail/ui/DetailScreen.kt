/*
 * Draws a content detail page. DetailScreen collects the view model's state and builds the body
 * once per view model, configuration and context. It frames the body with a top bar and, once
 * content is loaded, a like bar. Shared Compose states link the body to playback: createPlayerView
 * stores its ExoPlayer in the holder so the screen can release it on leaving, and setting the
 * request flag overlays fullscreenVideoPlayer. Two AppNavigator extensions build the routes to an
 * author's promo page and to the image preview.
 */
package app.detail.ui

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.image.ImageUrls
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.ui.screens.detail.DetailViewModel
import kotlinx.serialization.json.Json
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda

// ---------------- 内容详情 ----------------
@Composable
fun DetailScreen(navController: AppNavigator, viewModel: DetailViewModel? = null) {
    // A view model passed in is used as is; otherwise Hilt supplies one from the current
    // view-model owner.
    val vm = viewModel ?: hiltViewModel<DetailViewModel>()
    // The State object, not its value, goes to the body, so the remembered body still reads fresh
    // state.
    val uiState = vm.uiState.collectAsState()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val videoPlaying = remember { mutableStateOf(false) }
    // Typed Any? and filled by createPlayerView with its ExoPlayer; it is read back on dispose.
    val playerHolder = remember { mutableStateOf<Any?>(null) }
    // Setting this to true shows the fullscreen player below; that player's back action sets it
    // false again.
    val videoRequested = remember { mutableStateOf(false) }
    // Rebuilt only when the view model, configuration or context changes. Everything else the body
    // needs arrives as State, so recomposition does not rebuild it.
    val body = remember(vm, configuration, context) {
        DetailContent(
            uiState, vm, configuration.screenHeightDp, configuration, context,
            videoPlaying, playerHolder, videoRequested, navController
        )
    }

    DisposableEffect(Unit) {
        // Runs once, when the screen leaves composition. The safe cast skips release when no
        // inline player was ever created.
        onDispose { (playerHolder.value as? ExoPlayer)?.release() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("详情") },
                navigationIcon = { IconButtonLambda(navController, 23).invoke(currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        bottomBar = {
            if (uiState.value.content != null) {
                // Method references let the bar call the view model directly. The bar stays hidden
                // until content is loaded.
                LikeBar(uiState.value.isLiked, uiState.value.likeCount, vm::toggleLike, vm::showCommentTip)
            }
        },
        containerColor = Color.White
    ) { padding ->
        body(padding)
    }

    val videoUrl = uiState.value.content?.videoUrl
    if (videoRequested.value && videoUrl != null) {
        // Shown only while requested and while the content has a video URL. Clearing the request
        // disposes the player, which releases it and restores the window.
        fullscreenVideoPlayer(videoUrl, { videoRequested.value = false }, Modifier.fillMaxSize())
    }
}

@Composable
private fun LikeBar(isLiked: Boolean, likeCount: Int, onLike: () -> Unit, onComment: () -> Unit) {
    Surface(color = Color.White, shadowElevation = 8.dp) {
        // navigationBarsPadding keeps the buttons clear of the system navigation bar, and the row
        // packs them to the end.
        Row(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            TextButton(onClick = onComment) { Text("评论", color = AppColors.textSecondary) }
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onLike) {
                // When liked: a filled heart with the primary tint. Otherwise: an outline with the
                // secondary tint. The content description matches the state.
                Icon(
                    if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = if (isLiked) "取消点赞" else "点赞",
                    tint = if (isLiked) AppColors.primary else AppColors.textSecondary
                )
                Spacer(Modifier.width(4.dp))
                Text(likeCount.toString(), color = AppColors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}

/** Inline player view: controls shown, playing the content's video at once. */
internal fun createPlayerView(ctx: Context, content: Content, playerHolder: MutableState<Any?>): PlayerView {
    val view = PlayerView(ctx)
    view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    view.useController = true
    // The buffering spinner shows only while the player is buffering with playback requested.
    view.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
    val player = ExoPlayer.Builder(ctx).build().also {
        // A null video URL becomes an empty string before it is resolved.
        it.setMediaItem(MediaItem.fromUri(ImageUrls.resolve(content.videoUrl.orEmpty())))
        it.prepare()
        it.playWhenReady = true
    }
    // Handed back through the holder so that DetailScreen's dispose releases this player.
    playerHolder.value = player
    view.player = player
    return view
}

/** The author's page: their space's promo page, when they have one. */
fun AppNavigator.openAuthorSpace(content: Content) {
    val spaceId = content.author.spaceId
    // Without a space id nothing is navigated; a space id of 42 opens the route promo/42.
    if (spaceId != null) navigate("promo/$spaceId")
}

/** Opens the image preview of [images] from [index]. */
fun AppNavigator.openMediaViewer(images: List<String>, index: Int) {
    // The list goes as JSON, then URL-encoded so it stays one query value: ["a.jpg"] becomes
    // %5B%22a.jpg%22%5D.
    navigate("image/preview?images=" + Uri.encode(Json.encodeToString(images)) + "&index=" + index)
}
