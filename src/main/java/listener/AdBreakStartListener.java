/*
 * Event bus callback interface with one abstract method receiving an AdBreakStartEvent.
 */
package listener;

import event.AdBreakStartEvent;
import events.EventListener;

/**
 * Hears the "adBreakStart" key.
 */
public interface AdBreakStartListener extends EventListener {

    void onAdBreakStart(final AdBreakStartEvent event);

}
