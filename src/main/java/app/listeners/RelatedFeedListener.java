/*
 * A single callback through which a PlaybackEndedEvent is handed to the implementer.
 */
package app.listeners;

import app.events.PlaybackEndedEvent;
import events.EventListener;

/**
 * Hears the "error" key.
 */
public interface RelatedFeedListener extends EventListener {

    void onPlaybackEnded(final PlaybackEndedEvent event);

}
