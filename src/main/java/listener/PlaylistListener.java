/*
 * Implementers receive each PlaylistEvent through onPlaylist, their single required method.
 */
package listener;

import event.PlaylistEvent;
import events.EventListener;

/**
 * Hears the "playlist" key.
 */
public interface PlaylistListener extends EventListener {

    void onPlaylist(final PlaylistEvent event);

}
