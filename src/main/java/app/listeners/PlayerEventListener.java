/*
 * SetupEvent.READY and PlayerEventType.READY both file this type; its callback receives a
 * ReadyEvent.
 */
package app.listeners;

import app.eventdata.ReadyEvent;
import events.EventListener;

/**
 * Hears the "ready" key.
 */
public interface PlayerEventListener extends EventListener {

    void onPlayerReady(final ReadyEvent event);

}
