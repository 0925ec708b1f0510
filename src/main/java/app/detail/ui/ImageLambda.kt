/*
 * A Player.Listener that copies playback changes into Compose state and takes a position snapshot
 * on each change, not continuously.
 */
package app.detail.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Mirrors the player's playing, buffering and position state into Compose state. */
class ImageLambda(
    private val player: ExoPlayer,
    private val playWhenReady: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val position: MutableState<Long>,
    private val isBuffering2: MutableState<Boolean>,
) : Player.Listener {
    /**
     * The playing flag goes into the state named playWhenReady.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playWhenReady.value = isPlaying
        position.value = player.currentPosition
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only STATE_BUFFERING counts, and both buffering states always get the same value.
        val buffering = playbackState == Player.STATE_BUFFERING
        isBuffering.value = buffering
        isBuffering2.value = buffering
        position.value = player.currentPosition
    }
}
