/*
 * Implementers receive each SetupErrorEvent through onErrorEvent, their single required method.
 */
package listeners;

import events.EventListener;
import events.SetupErrorEvent;

/**
 * Hears the "setupError" key.
 */
public interface SetupErrorListener extends EventListener {

    void onErrorEvent(final SetupErrorEvent event);

}
