/*
 * Event bus callback interface whose one abstract method, onPlaylistItemEnd, takes a
 * PlaylistItemEndEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistItemEndEvent;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistItemEndListener extends EventListener {

    void onPlaylistItemEnd(final PlaylistItemEndEvent event);

}
