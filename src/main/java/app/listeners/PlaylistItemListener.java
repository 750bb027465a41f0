/*
 * A single callback through which a PlaybackErrorEvent is handed to the implementer, nothing
 * returned.
 */
package app.listeners;

import app.events.PlaybackErrorEvent;
import events.EventListener;

/**
 * Hears the "setupError" key.
 */
public interface PlaylistItemListener extends EventListener {

    void onPlaybackError(final PlaybackErrorEvent event);

}
