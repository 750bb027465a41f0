/*
 * Implementers receive each PauseEvent through onPause, their single required method.
 */
package listener;

import event.PauseEvent;
import events.EventListener;

/**
 * Hears the "buffer" key.
 */
public interface PauseListener extends EventListener {

    void onPause(final PauseEvent event);

}
