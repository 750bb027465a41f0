/*
 * Overloads onAdBreakStart for AdBreakStartEvent and AdStartEvent, both no-op defaults; Java picks
 * the overload from the argument's declared type at compile time.
 */
package listeners;

import events.AdBreakStartEvent;
import events.AdStartEvent;
import events.EventListener;

/**
 * Hears the "adBreakStart" key. Implementers override the callback they use; the bus calls each.
 */
public interface AdBreakStartListener extends EventListener {

    default void onAdBreakStart(final AdBreakStartEvent event) {
    }

    default void onAdBreakStart(final AdStartEvent event) {
    }

}
