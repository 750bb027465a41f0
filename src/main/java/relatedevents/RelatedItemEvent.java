/*
 * Immutable pair of a feed item and a mode string, both set once by the constructor.
 */
package relatedevents;

import playlist.FeedItem;

/**
 * The item the related feed offers next, and whether it comes from the playlist or the feed.
 */
public class RelatedItemEvent {
    public final FeedItem item;
    public final String mode;

    public RelatedItemEvent(FeedItem item, String mode) {
        this.item = item;
        this.mode = mode;
    }
}
