/*
 * Event bus callback interface with one abstract method receiving a PlaylistItemEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistItemEvent;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistItemListener extends EventListener {

    void onPlaylistItem(final PlaylistItemEvent event);

}
