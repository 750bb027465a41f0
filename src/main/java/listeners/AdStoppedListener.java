/*
 * Implementers receive each AdStoppedEvent through onStopped, their single required method.
 */
package listeners;

import events.AdStoppedEvent;
import events.EventListener;

/**
 * Bound to no bus key yet.
 */
public interface AdStoppedListener extends EventListener {

    void onStopped(final AdStoppedEvent event);

}
