/*
 * Event bus callback interface with one abstract method receiving a FullscreenEvent.
 */
package listener;

import event.FullscreenEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface FullscreenListener extends EventListener {

    void onFullscreen(final FullscreenEvent event);

}
