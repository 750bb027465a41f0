/*
 * Event bus callback interface with one abstract method receiving an AdBreakEndEvent.
 */
package listeners;

import events.AdBreakEndEvent;
import events.EventListener;

/**
 * Hears the "adBreakEnd" key.
 */
public interface OnAdBreakEndListener extends EventListener {

    void onAdBreakEnd(final AdBreakEndEvent event);

}
