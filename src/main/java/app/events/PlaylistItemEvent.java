/*
 * Readers get the item and its index together.
 */
package app.events;

import playlist.FeedItem;

/**
 * What the readers of the "playlistItem" key call on its event.
 */
public interface PlaylistItemEvent {

    int getIndex();

    FeedItem getItem();

}
