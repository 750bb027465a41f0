/*
 * Two no-op defaults: onErrorRaised takes a bus ErrorEvent, onPlayerError any Exception;
 * implementers override only what they need.
 */
package listeners;

import events.ErrorEvent;
import events.EventListener;

/**
 * Hears the "error" key. Implementers override the callback they use; the bus calls each.
 */
public interface ErrorListener extends EventListener {

    default void onErrorRaised(final ErrorEvent event) {
    }

    default void onPlayerError(final Exception event) {
    }

}
