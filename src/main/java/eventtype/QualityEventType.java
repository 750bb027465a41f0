/*
 * Names the three quality keys, levels, levelsChanged and visualQuality, and the listener class
 * each one accepts.
 */
package eventtype;

import listener.LevelsListener;
import listener.QualityLevelsListener;
import listener.SourceChangedListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum QualityEventType implements EventType {

    /**
     * The listener classes do not follow the key names: levels takes QualityLevelsListener,
     * levelsChanged takes LevelsListener, and visualQuality takes SourceChangedListener.
     */
    LEVELS("levels", QualityLevelsListener.class),
    LEVELS_CHANGED("levelsChanged", LevelsListener.class),
    VISUAL_QUALITY("visualQuality", SourceChangedListener.class);

    private final String name;
    private final Class listenerType;

    QualityEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the constructor's class argument unchanged.
     */
    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
