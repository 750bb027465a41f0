/*
 * Implementers receive each TimeEvent through onTime, their single required method.
 */
package listener;

import event.TimeEvent;
import events.EventListener;

/**
 * Hears the "time" key.
 */
public interface TimeListener extends EventListener {

    void onTime(final TimeEvent event);

}
