/*
 * Implementers receive each SetupCompleteEvent through onSetupComplete, their single required
 * method.
 */
package listeners;

import events.EventListener;
import events.SetupCompleteEvent;

/**
 * Hears the "firstFrame" key.
 */
public interface SetupCompleteListener extends EventListener {

    void onSetupComplete(final SetupCompleteEvent event);

}
