/*
 * Implementers receive each CompleteEvent through onComplete, their single required method.
 */
package listener;

import event.CompleteEvent;
import events.EventListener;

/**
 * Hears the "setupError" key.
 */
public interface CompleteListener extends EventListener {

    void onComplete(final CompleteEvent event);

}
