/*
 * Implementers receive each CuesRequestEvent through requestCues, their single required method.
 */
package listeners;

import events.CuesRequestEvent;
import events.EventListener;

/**
 * Bound to no bus key yet.
 */
public interface PlayEventListener extends EventListener {

    void requestCues(final CuesRequestEvent event);

}
