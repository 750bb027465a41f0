/*
 * Read view of a playlist event that gives the position, the item, the full item list and an
 * untyped media object.
 */
package events;

import java.util.List;
import playlist.FeedItem;

/**
 * What the readers of the "playlistItem", "playlist" keys call on its event.
 */
public interface PlaylistLoadedEvent {

    int getIndex();

    FeedItem getItem();

    List getItems();

    Object getMedia();

}
