/*
 * Renders the body of a detail screen from a UI state in one of three modes: a loading spinner, an
 * error message with a retry link, or the loaded content. The content mode is one scrolling column
 * with a media header (either a stack of images or a video area), then the title, an author row
 * and the body text. A caller builds one instance with its state holders and then calls it like a
 * composable with the scaffold padding. Video playback is split across shared states: the play
 * button only writes videoRequested, and the player view appears only once videoPlaying is true.
 * Taps on images and on the author row go to authorNavigator.
 */
package app.detail.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import navigation.AppNavigator
import app.ui.components.AvatarImage
import app.ui.components.CoverImage
import theme.AppColors
import app.util.formatCreatedAt
import com.quavaro.fjx.ui.screens.detail.DetailViewModel

/**
 * All state comes in as holders, not values, so invoke reads them during composition and
 * recomposes when they change. The MutableState fields are shared with whoever created this
 * instance.
 */
class DetailContent(
    private val uiState: State<DetailUiState>,
    private val viewModel: DetailViewModel,
    private val screenHeight: Int,
    private val configuration: Configuration,
    private val context: Context,
    private val videoPlaying: MutableState<Boolean>,
    private val playerHolder: MutableState<Any?>,
    private val videoRequested: MutableState<Boolean>,
    private val authorNavigator: AppNavigator
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading uiState.value here subscribes this composable to state changes.
        val state = uiState.value
        val content = state.content

        // The branches are checked in order. If isLoading is true, loading wins even when error is
        // also set. If neither applies and content is null, nothing is drawn.
        if (state.isLoading) {
            Box(
                Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = AppColors.primary)
                    Spacer(Modifier.height(12.dp))
                    Text("加载中...", color = AppColors.textSecondary, fontSize = 14.sp)
                }
            }
        } else if (state.error != null) {
            Box(
                Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                    Text(state.error ?: "加载失败", color = AppColors.error)
                    Spacer(Modifier.height(16.dp))
                    // The retry link only calls viewModel.refresh(). It changes nothing on screen
                    // by itself, so the view model must update uiState for the screen to change.
                    Text(
                        "点击重试",
                        color = AppColors.primary,
                        modifier = Modifier.clickable { viewModel.refresh() }
                    )
                }
            }
        } else if (content != null) {
            val author = content.author
            val imgs = content.images

            // rememberScrollState keeps the scroll position across recompositions. Every section
            // below scrolls together as one column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // A non-empty image list replaces the whole video area. A null or empty list falls
                // through to the video box.
                if (imgs != null && imgs.isNotEmpty()) {
                    Column {
                        imgs.forEachIndexed { idx, img ->
                            CoverImage(
                                url = img.url,
                                title = "图片${idx + 1}",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { authorNavigator.openMediaViewer(imgs.map { it.url }, idx) },
                                contentScale = ContentScale.FillWidth
                            )
                            // Spacers go only between images. Three images get spacers after index
                            // 0 and index 1, with none after the last.
                            if (idx < imgs.size - 1) Spacer(Modifier.height(4.dp))
                        }
                    }
                } else {
                    // Share of the screen height, but never taller than a 9:16 frame of the screen width
                    val baseScale = 0.46f
                    // Example: screenHeight 800 gives 800 × 0.46 = 368 dp, and a screen width of
                    // 360 dp gives 360 × 16 / 9 = 640 dp, so the box is 368 dp tall. screenHeight
                    // is converted with .dp, so it is read as dp, not pixels.
                    val targetHeight = minOf(
                        (screenHeight * baseScale).dp,
                        (configuration.screenWidthDp * 16f / 9f).dp
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(targetHeight)
                            .background(Color.Black)
                    ) {
                        // The player needs both the playing flag and a video URL. Otherwise the
                        // cover image is shown instead, with a play button if a URL exists.
                        if (videoPlaying.value && content.videoUrl != null) {
                            // createPlayerView gets the shared playerHolder. The factory runs when
                            // the AndroidView enters composition, not on every recomposition.
                            AndroidView(
                                factory = { ctx -> createPlayerView(ctx, content, playerHolder) },
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            CoverImage(
                                url = content.coverUrl,
                                title = content.title,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            if (content.videoUrl != null) {
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(64.dp)
                                        .background(Color.Black.copy(alpha = 0.6f), CircleShape)
                                        .clickable { videoRequested.value = true },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        Icons.Default.PlayArrow,
                                        contentDescription = "播放",
                                        modifier = Modifier.size(40.dp),
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                    }
                }

                Column(Modifier.padding(16.dp)) {
                    Text(
                        content.title ?: "无标题",
                        color = AppColors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 26.sp
                    )

                    Spacer(Modifier.height(16.dp))

                    // The row is clipped before clickable so the ripple follows the 12 dp rounded
                    // corners. The padding comes after clickable, so it is inside the touch area.
                    // The whole content object is passed to openAuthorSpace.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { authorNavigator.openAuthorSpace(content) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                        ) {
                            // The gradient is remembered with no keys. It is built once for this
                            // composition, using the colors in effect at that time.
                            val grad = remember {
                                androidx.compose.ui.graphics.Brush.linearGradient(
                                    listOf(AppColors.primary, AppColors.secondary)
                                )
                            }
                            // A null avatar URL falls back to a gradient circle showing the
                            // nickname's first character.
                            if (author.avatarUrl != null) {
                                AvatarImage(
                                    url = author.avatarUrl,
                                    name = author.nickname,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                    size = 48.dp
                                )
                            } else {
                                Box(
                                    Modifier.fillMaxSize().background(grad),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        (author.nickname?.firstOrNull() ?: '?').toString(),
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text(
                                author.nickname ?: "未知用户",
                                color = AppColors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Text(
                                content.daysAgo ?: formatCreatedAt(content.createdAt),
                                color = AppColors.textSecondary,
                                fontSize = 13.sp
                            )
                        }
                        // The trailing link label depends only on spaceId. The tap handler on the
                        // row is attached whatever spaceId is.
                        if (author.spaceId != null) {
                            Text("进入主页 >", color = AppColors.primary, fontSize = 13.sp)
                        }
                    }

                    val text = content.text
                    // isNullOrEmpty skips both the text and its leading spacer for null or empty
                    // text, so no empty gap is left.
                    if (!text.isNullOrEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text,
                            color = AppColors.body,
                            fontSize = 15.sp,
                            lineHeight = 24.sp
                        )
                    }

                    // This adds 80 dp of empty space after the last item inside the scrolling
                    // column.
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
    }
}
