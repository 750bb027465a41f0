/*
 * Event bus callback interface with one abstract method receiving an AdBreakEndEvent.
 */
package listener;

import event.AdBreakEndEvent;
import events.EventListener;

/**
 * Hears the "adBreakEnd" key.
 */
public interface AdBreakEndListener extends EventListener {

    void onAdBreakEnd(final AdBreakEndEvent event);

}
