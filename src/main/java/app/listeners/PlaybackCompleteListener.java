/*
 * A single callback through which a PlaybackCompleteEvent is handed to the implementer, nothing
 * returned.
 */
package app.listeners;

import app.events.PlaybackCompleteEvent;
import events.EventListener;

/**
 * Hears the "complete" key.
 */
public interface PlaybackCompleteListener extends EventListener {

    void onPlaybackComplete(final PlaybackCompleteEvent event);

}
