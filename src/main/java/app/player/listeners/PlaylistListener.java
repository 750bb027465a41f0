/*
 * Single callback whose PlaylistChangedEvent argument declares no methods.
 */
package app.player.listeners;

import app.player.events.PlaylistChangedEvent;
import events.EventListener;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistListener extends EventListener {

    void onPlaylistChanged(final PlaylistChangedEvent event);

}
