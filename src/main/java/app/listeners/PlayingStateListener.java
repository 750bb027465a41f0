/*
 * A second "cast" listener besides PlayerStateListener; its callback receives a
 * PlaybackPausedEvent.
 */
package app.listeners;

import app.events.PlaybackPausedEvent;
import events.EventListener;

/**
 * Hears the "cast" key.
 */
public interface PlayingStateListener extends EventListener {

    void onPlaybackPaused(final PlaybackPausedEvent event);

}
