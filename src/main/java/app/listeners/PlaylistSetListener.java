/*
 * PlaylistSetEvent.deliver calls onPlaylistSet only for targets that match none of its earlier
 * branches.
 */
package app.listeners;

import app.events.PlaylistSetEvent;
import events.EventListener;

/**
 * Hears the "playlist" key.
 */
public interface PlaylistSetListener extends EventListener {

    void onPlaylistSet(final PlaylistSetEvent event);

}
