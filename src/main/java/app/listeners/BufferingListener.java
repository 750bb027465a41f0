/*
 * A single callback through which a BufferingEvent is handed to the implementer.
 */
package app.listeners;

import app.events.BufferingEvent;
import events.EventListener;

/**
 * Hears the "buffer" key.
 */
public interface BufferingListener extends EventListener {

    void onBufferingChanged(final BufferingEvent event);

}
