/*
 * Read-only view of a playlist event that exposes an item and its index.
 */
package events;

import playlist.FeedItem;

/**
 * What the readers of the "playlistItem" key call on its event.
 */
public interface PlaylistItemEndEvent {

    int getIndex();

    FeedItem getItem();

}
