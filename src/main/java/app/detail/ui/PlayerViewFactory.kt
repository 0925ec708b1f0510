/*
 * Acts as the factory for a Compose-hosted PlayerView. Each call builds a new ExoPlayer, loads
 * videoUrl, prepares it and starts playback, then attaches it to the view. The registered listener
 * receives the shared MutableState holders, and the player is published through playerHolder so
 * code outside the view can reach it.
 */
package app.detail.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Creates a full-size PlayerView backed by a new player that starts playing the given URL.
 */
class PlayerViewFactory(
    private val videoUrl: String,
    private val playWhenReady: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val position: MutableState<Long>,
    private val isBuffering2: MutableState<Boolean>,
    private val playerHolder: MutableState<ExoPlayer?>
) : (Context) -> PlayerView {

    override fun invoke(ctx: Context): PlayerView {
        return PlayerView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The built-in controls are off, but the buffering indicator still shows while
            // playback is requested.
            useController = false
            setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)

            val player = ExoPlayer.Builder(ctx).build()

            val mediaItem = MediaItem.fromUri(videoUrl)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.setPlayWhenReady(true)

            player.addListener(
                ImageLambda(
                    player,
                    playWhenReady,
                    isBuffering,
                    position,
                    isBuffering2
                )
            )

            // The holder and the view both point at the same player instance.
            playerHolder.value = player
            this.player = player
        }
    }
}
