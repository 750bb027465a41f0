/*
 * Event bus callback interface with one abstract method receiving an AdBreakStartEvent.
 */
package listeners;

import events.AdBreakStartEvent;
import events.EventListener;

/**
 * Hears the "adBreakStart" key.
 */
public interface OnAdBreakStartListener extends EventListener {

    void onAdBreakStart(final AdBreakStartEvent event);

}
