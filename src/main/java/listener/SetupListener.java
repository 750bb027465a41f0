/*
 * Implementers receive each SetupEvent through onSetup, their single required method.
 */
package listener;

import event.SetupEvent;
import events.EventListener;

/**
 * Hears the "play" key.
 */
public interface SetupListener extends EventListener {

    void onSetup(final SetupEvent event);

}
