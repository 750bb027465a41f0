/*
 * CastEvent and CastEventType both file this type; its callback receives a VisibilityEvent.
 */
package app.listeners;

import app.eventdata.VisibilityEvent;
import events.EventListener;

/**
 * Hears the "cast" key.
 */
public interface PlayerStateListener extends EventListener {

    void onVisibilityChanged(final VisibilityEvent event);

}
