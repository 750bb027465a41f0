/*
 * Defines one bufferChange key bound to BufferChangedListener, for listener registration by
 * EventType.
 */
package eventtype;

import listeners.BufferChangedListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum BufferEventType implements EventType {

    /**
     * This pair is identical to BufferEvent.BUFFER_CHANGE. Changing one without the other would
     * make the two enums disagree on the same key.
     */
    BUFFER_CHANGE("bufferChange", BufferChangedListener.class);

    private final String name;
    private final Class listenerType;

    BufferEventType(final String name, final Class listenerType) {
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
