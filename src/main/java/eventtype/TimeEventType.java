/*
 * Names the seeked and time keys with their listener classes.
 */
package eventtype;

import listener.PositionListener;
import listener.TimeListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum TimeEventType implements EventType {

    /**
     * These are the same pairs as SeekEvent.SEEKED and SeekEvent.TIME. Seeked listeners implement
     * PositionListener, and time listeners implement TimeListener.
     */
    SEEKED("seeked", PositionListener.class),
    TIME("time", TimeListener.class);

    private final String name;
    private final Class listenerType;

    TimeEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    /**
     * Returns "seeked" or "time", unlike name().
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
