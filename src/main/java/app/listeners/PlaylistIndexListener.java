/*
 * A single callback through which a PlaylistItemEvent is handed to the implementer, nothing
 * returned.
 */
package app.listeners;

import app.events.PlaylistItemEvent;
import events.EventListener;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistIndexListener extends EventListener {

    void onPlaylistIndexChanged(final PlaylistItemEvent event);

}
