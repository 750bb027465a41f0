/*
 * Event bus callback interface whose one abstract method, onPlaylistSizeChanged, takes a
 * PlaylistSizeChangedEvent.
 */
package listeners;

import events.EventListener;
import events.PlaylistSizeChangedEvent;

/**
 * Hears the "playlist" key.
 */
public interface PlaylistSizeChangedListener extends EventListener {

    void onPlaylistSizeChanged(final PlaylistSizeChangedEvent event);

}
