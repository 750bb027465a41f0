/*
 * Names the seek, seeked and time keys and the listener classes they accept.
 */
package eventtype;

import app.listeners.TimeChangedListener;
import listener.PositionListener;
import listener.TimeListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum SeekEvent implements EventType {

    /**
     * SEEK takes the TimeChangedListener from app.listeners. SEEKED and TIME repeat the pairs in
     * TimeEventType, so those two keys are shared with it.
     */
    SEEK("seek", TimeChangedListener.class),
    SEEKED("seeked", PositionListener.class),
    TIME("time", TimeListener.class);

    private final String name;
    private final Class listenerType;

    SeekEvent(final String name, final Class listenerType) {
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
