/*
 * Event bus callback interface whose one abstract method, onPlaylistItemChanged, takes a
 * PlaylistItemChangedEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistItemChangedEvent;

/**
 * Hears the "playlistItem" key.
 */
public interface PlaylistItemChangedListener extends EventListener {

    void onPlaylistItemChanged(final PlaylistItemChangedEvent event);

}
