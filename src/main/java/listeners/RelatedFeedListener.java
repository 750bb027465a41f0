/*
 * Implementers receive each PlaylistEndedEvent through onPlaylistEnded, their single required
 * method.
 */
package listeners;

import events.EventListener;
import events.PlaylistEndedEvent;

/**
 * Hears the "playlistComplete" key.
 */
public interface RelatedFeedListener extends EventListener {

    void onPlaylistEnded(final PlaylistEndedEvent event);

}
