/*
 * PlaylistEvent.PLAYLIST_COMPLETE files this type under its key; its callback receives a
 * PlaybackStoppedEvent.
 */
package app.listeners;

import app.events.PlaybackStoppedEvent;
import events.EventListener;

/**
 * Hears the "playlistComplete" key.
 */
public interface PlaybackStoppedListener extends EventListener {

    void onPlaybackStopped(final PlaybackStoppedEvent event);

}
