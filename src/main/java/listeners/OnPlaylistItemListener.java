/*
 * Event bus callback interface whose one abstract method, onPlaylistItemChanged, takes a
 * PlaylistItemEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistItemEvent;

/**
 * Hears the "playlistItem" key.
 */
public interface OnPlaylistItemListener extends EventListener {

    void onPlaylistItemChanged(final PlaylistItemEvent event);

}
