/*
 * ControlsChangedEvent.deliver calls onControlsChanged only on targets of this type.
 */
package app.player.listeners;

import app.player.events.ControlsChangedEvent;
import events.EventListener;

/**
 * Hears the "controls" key.
 */
public interface ControlsListener extends EventListener {

    void onControlsChanged(final ControlsChangedEvent event);

}
