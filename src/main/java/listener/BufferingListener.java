/*
 * Implementers receive each BufferingEvent through onBuffering, their single required method.
 */
package listener;

import event.BufferingEvent;
import events.EventListener;

/**
 * Hears the "pause" key.
 */
public interface BufferingListener extends EventListener {

    void onBuffering(final BufferingEvent event);

}
