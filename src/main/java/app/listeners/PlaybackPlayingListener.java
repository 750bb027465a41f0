/*
 * A single callback through which a PlaybackPlayingEvent is handed to the implementer, nothing
 * returned.
 */
package app.listeners;

import app.events.PlaybackPlayingEvent;
import events.EventListener;

/**
 * Hears the "play" key.
 */
public interface PlaybackPlayingListener extends EventListener {

    void onPlaybackPlaying(final PlaybackPlayingEvent event);

}
