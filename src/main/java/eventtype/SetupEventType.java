/*
 * Names the setup and setupError keys with the listener class each one accepts.
 */
package eventtype;

import listener.CompleteListener;
import media.playlist.events.PlaylistItemListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum SetupEventType implements EventType {

    /**
     * SETUP binds to the PlaylistItemListener from media.playlist.events. SETUP_ERROR matches the
     * same constant in SetupEvent and ErrorEventType.
     */
    SETUP("setup", PlaylistItemListener.class),
    SETUP_ERROR("setupError", CompleteListener.class);

    private final String name;
    private final Class listenerType;

    SetupEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    /**
     * Returns the key string, not name().
     */
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
