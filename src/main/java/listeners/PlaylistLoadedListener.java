/*
 * Event bus callback interface whose one abstract method, onPlaylistLoaded, takes a
 * PlaylistLoadedEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistLoadedEvent;

/**
 * Hears the "playlistItem", "playlist" keys.
 */
public interface PlaylistLoadedListener extends EventListener {

    void onPlaylistLoaded(final PlaylistLoadedEvent event);

}
