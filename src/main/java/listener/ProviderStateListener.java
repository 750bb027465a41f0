/*
 * Event bus callback interface with one abstract method receiving a ProviderStateEvent.
 */
package listener;

import event.ProviderStateEvent;
import events.EventListener;

/**
 * Hears the "adComplete" key.
 */
public interface ProviderStateListener extends EventListener {

    void onProviderState(final ProviderStateEvent event);

}
