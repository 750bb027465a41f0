/*
 * Declares one callback that receives a ReadyEvent, and extends the shared listener base
 * interface.
 */
package eventlisteners;

import events.EventListener;
import events.ReadyEvent;

/**
 * Hears the "ready" key.
 */
public interface ReadyListener extends EventListener {

    void onReady(final ReadyEvent event);

}
