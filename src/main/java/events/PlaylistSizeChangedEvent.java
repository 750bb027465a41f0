/*
 * Read view of a playlist event that exposes only the item list.
 */
package events;

import java.util.List;

/**
 * What the readers of the "playlist" key call on its event.
 */
public interface PlaylistSizeChangedEvent {

    List getItems();

}
