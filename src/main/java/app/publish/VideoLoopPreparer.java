/*
 * Makes a prepared video loop endlessly: the player is set to loop, then playback starts on the
 * stored view.
 */
package app.publish;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoLoopPreparer implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        this.videoView.start();
    }

    public VideoLoopPreparer(VideoView videoView) {
        this.videoView = videoView;
    }
}
