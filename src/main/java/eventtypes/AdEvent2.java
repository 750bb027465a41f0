package eventtypes;

import listener.AdBreakEndListener;
import listener.AdStartListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum AdEvent2 implements EventType {

    AD_BREAK_END("adBreakEnd", AdBreakEndListener.class),
    AD_BREAK_START("adBreakStart", AdStartListener.class);

    private final String name;
    private final Class listenerType;

    AdEvent2(final String name, final Class listenerType) {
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
