/*
 * Event bus callback interface whose one abstract method, onPlaylistUpdated, takes a
 * CaptionsListEvent.
 */
package listeners;

import events.CaptionsListEvent;
import events.EventListener;

/**
 * Hears the "captionsList" key.
 */
public interface PlaylistLoadedEventListener extends EventListener {

    void onPlaylistUpdated(final CaptionsListEvent event);

}
