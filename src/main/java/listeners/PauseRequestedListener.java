/*
 * Implementers receive an AdStartEvent through onPauseRequested, their single required method.
 */
package listeners;

import events.AdStartEvent;
import events.EventListener;

/**
 * Hears the "pause" key.
 */
public interface PauseRequestedListener extends EventListener {

    void onPauseRequested(final AdStartEvent event);

}
