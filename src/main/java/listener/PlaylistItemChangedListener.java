/*
 * Event bus callback interface whose one abstract method, onPlaylistItemChanged, takes a
 * PlaylistItemEvent.
 */
package listener;

import event.PlaylistItemEvent;
import events.EventListener;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistItemChangedListener extends EventListener {

    void onPlaylistItemChanged(final PlaylistItemEvent event);

}
