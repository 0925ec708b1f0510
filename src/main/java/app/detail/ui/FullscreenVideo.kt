/*
 * Plays a video full screen over a black box. While composed it hides the system bars, keeps the
 * screen on and turns back presses into onBack. When it leaves, it restores the window flags and
 * releases the player. The player view comes from PlayerViewFactory, which receives the Compose
 * states that drive the buffering spinner. A tap handler toggles the fading top bar.
 */
package app.detail.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.image.ImageUrls

// ---------------- 全屏视频 ----------------
@Composable
fun fullscreenVideoPlayer(url: String, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // Controls start shown; the tap handler flips this value.
    val controlsVisible = remember { mutableStateOf(true) }
    val isPlaying = remember { mutableStateOf(false) }
    // Starts true, so the spinner shows until something sets it false.
    val isBuffering = remember { mutableStateOf(true) }
    val position = remember { mutableStateOf(0L) }
    val isBuffering2 = remember { mutableStateOf(true) }
    val playerHolder = remember { mutableStateOf<ExoPlayer?>(null) }

    BackHandler(onBack = onBack)

    DisposableEffect(Unit) {
        var ctx = context
        // Walks down the wrapped contexts to the activity. If none is found, activity stays null
        // and every window step is skipped.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        val activity = ctx as? Activity
        @Suppress("DEPRECATION")
        val oldFlags = activity?.window?.decorView?.systemUiVisibility ?: 0
        activity?.let {
            @Suppress("DEPRECATION")
            it.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onDispose {
            // The player is released first. The window is restored afterwards even if no player
            // was ever stored.
            playerHolder.value?.release()
            activity?.let {
                @Suppress("DEPRECATION")
                it.window.decorView.systemUiVisibility = oldFlags
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    Box(
        modifier = modifier
            .background(Color.Black)
            .pointerInput(Unit) { TapToggleHandler(controlsVisible)(this) }
    ) {
        // The factory runs once, with the resolved URL and the states it may update. These are
        // passed in the same order ImageLambda takes them.
        AndroidView(
            factory = PlayerViewFactory(ImageUrls.resolve(url), isPlaying, isBuffering, position, isBuffering2, playerHolder),
            modifier = Modifier.fillMaxSize()
        )
        if (isBuffering.value) {
            // Drawn over the video only while isBuffering is true.
            CircularProgressIndicator(color = Color.White, modifier = Modifier.align(Alignment.Center))
        }
        AnimatedVisibility(
            visible = controlsVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            // The gradient runs from 60% black to transparent behind the top bar.
            FullscreenTopBar(
                Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent)),
                onBack
            )
        }
    }
}
