/*
 * Implementers receive each PositionEvent through onPosition, their single required method.
 */
package listener;

import event.PositionEvent;
import events.EventListener;

/**
 * Hears the "seeked" key.
 */
public interface PositionListener extends EventListener {

    void onPosition(final PositionEvent event);

}
