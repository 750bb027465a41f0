/*
 * Time bus keys: "seek", whose listener type TimeChangedListener is the one
 * TimeChangedEvent.deliver tries first, and "time", paired with TimeListener.
 */
package app.eventtype;

import app.listeners.TimeChangedListener;
import listener.TimeListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum TimeEvent implements EventType {

    SEEK("seek", TimeChangedListener.class),
    TIME("time", TimeListener.class);

    /**
     * Fixed per constant; getName returns the key string rather than the constant's name.
     */
    private final String name;
    private final Class listenerType;

    TimeEvent(final String name, final Class listenerType) {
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
