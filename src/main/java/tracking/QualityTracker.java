/*
 * Captures the bound player's current video format on each size change, and reset clears it.
 * player must be set before the first size change.
 */
package tracking;

import app.engine.ExoPlayerAdapter;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoSize;

import listeners.PlayerEventListener;

/**
 * Follows the video quality the bound player shows: the video format at its last size change.
 */
public class QualityTracker implements PlayerEventListener {
    public ExoPlayerAdapter player;
    public Format current;

    public void reset() {
        current = null;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        current = player.exoPlayer.getVideoFormat();
    }
}
