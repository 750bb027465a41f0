/*
 * Implementers receive each AdInfoEvent through onRepeatChanged, their single required method.
 */
package listeners;

import events.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface RepeatChangedListener extends EventListener {

    void onRepeatChanged(final AdInfoEvent event);

}
