/*
 * Implementers receive each AdStartEvent through onAdStart, their single required method.
 */
package listener;

import event.AdStartEvent;
import events.EventListener;

/**
 * Hears the "adBreakStart" key.
 */
public interface AdStartListener extends EventListener {

    void onAdStart(final AdStartEvent event);

}
