/*
 * Names the captionsChanged and captionsList keys and the listener class each one expects.
 */
package eventtype;

import listeners.PlaylistIndexChangedListener;
import listeners.PlaylistLoadedEventListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum CaptionEvent implements EventType {

    /**
     * The listener types are declared as they stand. A captionsChanged listener must implement
     * PlaylistIndexChangedListener, and a captionsList listener must implement
     * PlaylistLoadedEventListener.
     */
    CAPTIONS_CHANGED("captionsChanged", PlaylistIndexChangedListener.class),
    CAPTIONS_LIST("captionsList", PlaylistLoadedEventListener.class);

    private final String name;
    private final Class listenerType;

    CaptionEvent(final String name, final Class listenerType) {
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
