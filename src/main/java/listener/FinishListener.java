/*
 * Implementers receive each FinishEvent through onFinish, their single required method.
 */
package listener;

import event.FinishEvent;
import events.EventListener;

/**
 * Hears the "error" key.
 */
public interface FinishListener extends EventListener {

    void onFinish(final FinishEvent event);

}
