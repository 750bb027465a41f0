/*
 * Binds the mute and volume keys to MuteListener and VolumeListener.
 */
package eventtypes;

import listeners.MuteListener;
import listeners.VolumeListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum AudioEventType implements EventType {

    /**
     * These pairs duplicate VolumeEventType, so constants from either enum resolve to the same
     * keys and listener types.
     */
    MUTE("mute", MuteListener.class),
    VOLUME("volume", VolumeListener.class);

    private final String name;
    private final Class listenerType;

    AudioEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    /**
     * Returns the key string, for example "volume", not the constant name.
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
