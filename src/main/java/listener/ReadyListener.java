/*
 * Implementers receive each ReadyEvent through onReady, their single required method.
 */
package listener;

import event.ReadyEvent;
import events.EventListener;

/**
 * Hears the "complete" key.
 */
public interface ReadyListener extends EventListener {

    void onReady(final ReadyEvent event);

}
