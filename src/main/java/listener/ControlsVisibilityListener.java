/*
 * Event bus callback interface whose one abstract method, onControlsVisibility, takes a
 * ControlsVisibilityEvent.
 */
package listener;

import event.ControlsVisibilityEvent;
import events.EventListener;

/**
 * Hears the "controlbarVisibility" key.
 */
public interface ControlsVisibilityListener extends EventListener {

    void onControlsVisibility(final ControlsVisibilityEvent event);

}
