package captionevents;

import events.EventListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum CaptionEventType implements EventType {

    CAPTION_TEXT("captionText", EventListener.class);

    private final String name;
    private final Class listenerType;

    CaptionEventType(final String name, final Class listenerType) {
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
