/*
 * Offers two no-op default callbacks for AdBreakEndEvent, so implementers override onAdBreakEnded,
 * onAdBreakEnd, both or neither.
 */
package listeners;

import events.AdBreakEndEvent;
import events.EventListener;

/**
 * Hears the "adBreakEnd" key. Implementers override the callback they use; the bus calls each.
 */
public interface AdBreakEndListener extends EventListener {

    default void onAdBreakEnded(final AdBreakEndEvent event) {
    }

    default void onAdBreakEnd(final AdBreakEndEvent event) {
    }

}
