/*
 * Implementers receive each PlayRequestedEvent through onPlayRequested, their single required
 * method.
 */
package listeners;

import events.EventListener;
import events.PlayRequestedEvent;

/**
 * Hears the "play" key.
 */
public interface PlayRequestedListener extends EventListener {

    void onPlayRequested(final PlayRequestedEvent event);

}
