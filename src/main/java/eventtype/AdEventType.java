/*
 * Maps each ad key, plus one pre-play key, to the listener class registered under it. getName and
 * getListenerType just return the pair fixed in the constructor.
 */
package eventtype;

import listener.AdBreakEndListener;
import listener.AdPlayingListener;
import listener.AdResumedListener;
import listener.AdStartListener;
import listener.PlayListener;
import listeners.AdPlaybackCompletedListener;
import listeners.AdProgressListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum AdEventType implements EventType {

    AD_BREAK_END("adBreakEnd", AdBreakEndListener.class),
    AD_BREAK_START("adBreakStart", AdStartListener.class),
    AD_COMPLETE("adComplete", AdPlaybackCompletedListener.class),
    AD_PAUSE("adPause", AdResumedListener.class),
    AD_PLAY("adPlay", AdPlayingListener.class),
    AD_TIME("adTime", AdProgressListener.class),
    /**
     * BEFORE_PLAY is the only non-ad key here; it pairs beforePlay with PlayListener.
     */
    BEFORE_PLAY("beforePlay", PlayListener.class);

    private final String name;
    private final Class listenerType;

    AdEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returned as a raw Class, so callers get no compile-time check that a listener matches it.
     */
    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
