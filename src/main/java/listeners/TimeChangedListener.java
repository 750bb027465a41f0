/*
 * Implementers receive each TimeChangedEvent through onTimeChanged, their single required method.
 */
package listeners;

import events.EventListener;
import events.TimeChangedEvent;

/**
 * Hears the "seeked" key.
 */
public interface TimeChangedListener extends EventListener {

    void onTimeChanged(final TimeChangedEvent event);

}
