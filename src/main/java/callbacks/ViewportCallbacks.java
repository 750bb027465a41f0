/*
 * One callback that receives each ViewportEvent.
 */
package callbacks;

import events.EventListener;
import events.ViewportEvent;

/**
 * Hears the "controlbarVisibility" key.
 */
public interface ViewportCallbacks extends EventListener {

    void onViewportChanged(final ViewportEvent event);

}
