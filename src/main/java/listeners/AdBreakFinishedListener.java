/*
 * Event bus callback interface whose one abstract method, onAdBreakFinished, takes an
 * AdBreakFinishedEvent.
 */
package listeners;

import events.AdBreakFinishedEvent;
import events.EventListener;

/**
 * Hears the "adBreakEnd" key.
 */
public interface AdBreakFinishedListener extends EventListener {

    void onAdBreakFinished(final AdBreakFinishedEvent event);

}
