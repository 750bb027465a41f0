/*
 * Exposes one accessor that returns the playlist as a raw, untyped List.
 */
package event;

import java.util.List;

/**
 * What the readers of the "playlist" key call on its event.
 */
public interface PlaylistEvent {

    List getPlaylist();

}
