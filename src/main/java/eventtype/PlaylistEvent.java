/*
 * Names the playlist, playlistComplete and playlistItem keys, together with the listener class
 * registered for each.
 */
package eventtype;

import app.listeners.PlaybackStoppedListener;
import listeners.PlaylistItemEndListener;
import listeners.PlaylistSizeChangedListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum PlaylistEvent implements EventType {

    PLAYLIST("playlist", PlaylistSizeChangedListener.class),
    /**
     * PlaylistEventType lacks this key; apart from that, the two enums agree.
     */
    PLAYLIST_COMPLETE("playlistComplete", PlaybackStoppedListener.class),
    /**
     * PLAYLIST_ITEM uses PlaylistItemEndListener, which is also the first type that
     * PlaylistItemEvent.deliver tests. Listeners of that type filed under this key therefore get
     * onPlaylistItemEnd.
     */
    PLAYLIST_ITEM("playlistItem", PlaylistItemEndListener.class);

    private final String name;
    private final Class listenerType;

    PlaylistEvent(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
