/*
 * Event bus callback interface whose one abstract method, onPlaylistIndexChanged, takes a
 * CaptionSelectEvent.
 */
package listeners;

import events.CaptionSelectEvent;
import events.EventListener;

/**
 * Hears the "captionsChanged" key.
 */
public interface PlaylistIndexChangedListener extends EventListener {

    void onPlaylistIndexChanged(final CaptionSelectEvent event);

}
