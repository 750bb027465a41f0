/*
 * Defines the play key alone, bound to SetupListener.
 */
package eventtypes;

import listener.SetupListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum PlaybackEvent implements EventType {

    /**
     * SetupListener is the first type that PlayEvent.deliver tests, so listeners filed under this
     * key receive onSetup rather than onPlay.
     */
    PLAY("play", SetupListener.class);

    private final String name;
    private final Class listenerType;

    PlaybackEvent(final String name, final Class listenerType) {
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
