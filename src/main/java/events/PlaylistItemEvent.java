/*
 * Holds one playlist position, its FeedItem and an untyped media object, all fixed at
 * construction. It hands itself to whichever of eight listener interfaces a target matches first.
 * It implements many event interfaces from several packages, so the same instance can be passed to
 * listeners in any of them without conversion.
 */
package events;

import app.listeners.PlaylistIndexListener;
import app.player.events.PlaylistChangedEvent;
import app.player.listeners.PlaylistListener;
import java.util.List;
import listener.PlaylistItemChangedListener;
import listeners.OnPlaylistItemListener;
import listeners.PlaylistItemEndListener;
import listeners.PlaylistItemListener;
import listeners.PlaylistLoadedListener;
import player.Player;
import playlist.FeedItem;

/**
 * The "playlistItem" event of the playlist bus. Each listener gets it through the first of its listener types below.
 */
public final class PlaylistItemEvent extends Event implements event.PlaylistItemEvent, app.events.PlaylistItemEvent, PlaylistChangedEvent, PlaylistLoadedEvent, PlaylistItemEndEvent, PlaylistItemChangedEvent {

    /**
     * The position is stored as the caller supplied it and is never checked against a list, so
     * negative or out-of-range values pass through unchanged.
     */
    private final int index;
    private final FeedItem item;
    /**
     * Kept as Object, so readers must cast it themselves.
     */
    private final Object media;

    public PlaylistItemEvent(final Player player, final int index, final FeedItem item, final Object media) {
        super(player);
        this.index = index;
        this.item = item;
        this.media = media;
    }

    public int getIndex() {
        return this.index;
    }

    public FeedItem getItem() {
        return this.item;
    }

    public Object getMedia() {
        return this.media;
    }

    /**
     * Always returns null, so readers that reach this through PlaylistLoadedEvent must guard
     * against null before iterating.
     */
    public List getItems() {
        // the playlist key carries the list; readers on this key call getIndex/getItem/getMedia
        return null;
    }

    @Override
    public void deliver(final Object target) {
        // Two different PlaylistItemChangedListener types are tested: the one from listener is
        // tested second and the one from listeners is tested seventh. A target that implements
        // PlaylistItemEndListener never reaches any later branch.
        if (target instanceof PlaylistItemEndListener) {
            ((PlaylistItemEndListener) target).onPlaylistItemEnd(this);
        } else if (target instanceof PlaylistItemChangedListener) {
            ((PlaylistItemChangedListener) target).onPlaylistItemChanged(this);
        } else if (target instanceof PlaylistLoadedListener) {
            ((PlaylistLoadedListener) target).onPlaylistLoaded(this);
        } else if (target instanceof PlaylistItemListener) {
            ((PlaylistItemListener) target).onPlaylistItem(this);
        } else if (target instanceof PlaylistListener) {
            ((PlaylistListener) target).onPlaylistChanged(this);
        } else if (target instanceof PlaylistIndexListener) {
            ((PlaylistIndexListener) target).onPlaylistIndexChanged(this);
        } else if (target instanceof listeners.PlaylistItemChangedListener) {
            ((listeners.PlaylistItemChangedListener) target).onPlaylistItemChanged(this);
        } else if (target instanceof OnPlaylistItemListener) {
            ((OnPlaylistItemListener) target).onPlaylistItemChanged(this);
        }
    }
}
