/*
 * Implementers receive each SetupFailedEvent through onSetupFailed, their single required method.
 */
package listeners;

import events.EventListener;
import events.SetupFailedEvent;

/**
 * Hears the "setupError" key.
 */
public interface SetupFailedListener extends EventListener {

    void onSetupFailed(final SetupFailedEvent event);

}
