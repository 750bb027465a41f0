/*
 * Its one callback, onAutoplayChanged, takes an AutoplayEvent; ViewableEvent files this type under
 * its key.
 */
package app.listeners;

import app.events.AutoplayEvent;
import events.EventListener;

/**
 * Hears the "viewable" key.
 */
public interface HiddenStateListener extends EventListener {

    void onAutoplayChanged(final AutoplayEvent event);

}
