/*
 * Implementers receive each AdInfoEvent through onFullscreenChanged, their single required method.
 */
package listeners;

import events.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface AdInfoListener extends EventListener {

    void onFullscreenChanged(final AdInfoEvent event);

}
