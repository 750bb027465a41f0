/*
 * Two no-op default callbacks both take a PlayEvent; implementers override onPlay,
 * onStreamStarted, both or neither.
 */
package listeners;

import events.EventListener;
import events.PlayEvent;

/**
 * Hears the "play" key. Implementers override the callback they use; the bus calls each.
 */
public interface OnPlayListener extends EventListener {

    default void onPlay(final PlayEvent event) {
    }

    default void onStreamStarted(final PlayEvent event) {
    }

}
