/*
 * Implementers receive each PauseEvent through onPause, their single required method.
 */
package listeners;

import events.EventListener;
import events.PauseEvent;

/**
 * Hears the "pause" key.
 */
public interface OnPauseListener extends EventListener {

    void onPause(final PauseEvent event);

}
