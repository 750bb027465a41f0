/*
 * Implementers receive each AdInfoEvent through onPauseEvent, their single required method.
 */
package listeners;

import events.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface FullscreenListener extends EventListener {

    void onPauseEvent(final AdInfoEvent event);

}
