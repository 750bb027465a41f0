/*
 * Bus keys "ready", paired with PlayerEventListener just as SetupEvent.READY pairs it, and
 * "setup", paired with the PlaylistItemListener from media.playlist.events rather than the one in
 * app.listeners.
 */
package app.eventtypes;

import app.listeners.PlayerEventListener;
import media.playlist.events.PlaylistItemListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum PlayerEventType implements EventType {

    READY("ready", PlayerEventListener.class),
    SETUP("setup", PlaylistItemListener.class);

    /**
     * Set once per constant and returned as they are by the getters.
     */
    private final String name;
    private final Class listenerType;

    PlayerEventType(final String name, final Class listenerType) {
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
