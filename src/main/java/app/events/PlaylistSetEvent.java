/*
 * Carries a newly set playlist to the playlist bus's listeners. One object answers the playlist,
 * size-changed and loaded event interfaces, and the constructor's list is what both list getters
 * return. The per-item getters have no item to give, and deliver picks exactly one callback for
 * each target.
 */
package app.events;

import app.listeners.PlaylistSetListener;
import event.PlaylistEvent;
import events.Event;
import events.PlaylistLoadedEvent;
import events.PlaylistSizeChangedEvent;
import java.util.List;
import listener.PlaylistListener;
import listeners.PlaylistLoadedListener;
import listeners.PlaylistSizeChangedListener;
import player.Player;
import playlist.FeedItem;

/**
 * The "playlist" event of the playlist bus. Each listener gets it through the first of its listener types below.
 */
public final class PlaylistSetEvent extends Event implements PlaylistEvent, PlaylistSizeChangedEvent, PlaylistLoadedEvent {

    private final List playlist;

    public PlaylistSetEvent(final Player player, final List playlist) {
        super(player);
        this.playlist = playlist;
    }

    public List getPlaylist() {
        return this.playlist;
    }

    /**
     * Same reference as getPlaylist, so size-changed and loaded readers see exactly the list the
     * playlist readers see.
     */
    public List getItems() {
        return this.playlist;
    }

    public int getIndex() {
        // readers on this key call only getItems
        return 0;
    }

    /**
     * No single item belongs to this event, so the item and media getters give null.
     */
    public FeedItem getItem() {
        return null;
    }

    public Object getMedia() {
        return null;
    }

    @Override
    public void deliver(final Object target) {
        // The instanceof chain stops at the first match, so a target that is both a
        // PlaylistSizeChangedListener and a PlaylistSetListener gets only onPlaylistSizeChanged;
        // reordering the branches changes who is called.
        if (target instanceof PlaylistSizeChangedListener) {
            ((PlaylistSizeChangedListener) target).onPlaylistSizeChanged(this);
        } else if (target instanceof PlaylistListener) {
            ((PlaylistListener) target).onPlaylist(this);
        } else if (target instanceof PlaylistSetListener) {
            ((PlaylistSetListener) target).onPlaylistSet(this);
        } else if (target instanceof PlaylistLoadedListener) {
            ((PlaylistLoadedListener) target).onPlaylistLoaded(this);
        }
    }
}
