package callbacks;

import com.google.android.exoplayer2.Timeline;

import listeners.PlayerEventListener;
import listeners.TimelineListener;

/**
 * What the player manager hears from its player: state and video size, errors (onError), going
 * idle, and the timeline.
 */
public interface PlayerCallbacks extends PlayerEventListener, TimelineListener {
    void onError(Exception exception);

    void onIdle();

    @Override
    default void onPlayerError(Exception error) {
        onError(error);
    }

    @Override
    default void onTimelineChanged(Timeline timeline, Object manifest) {
    }
}
