/*
 * Merges ErrorListener, StateListener and VideoSizeListener and gives every callback, including
 * the new onRenderedFirstFrame, a no-op default, so an implementer overrides only what it needs.
 */
package listeners;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * The relay's player listener: errors, state, first frame and video size; each implementer
 * overrides the ones it uses.
 */
public interface PlayerEventListener extends ErrorListener, StateListener, VideoSizeListener {

    @Override
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onRenderedFirstFrame() {
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
    }

}
