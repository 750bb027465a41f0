/*
 * TimeChangedEvent.deliver tries this type first, so a target that also listens for progress gets
 * only onTimeChanged.
 */
package app.listeners;

import app.events.TimeChangedEvent;
import events.EventListener;

/**
 * Hears the "seek" key.
 */
public interface TimeChangedListener extends EventListener {

    void onTimeChanged(final TimeChangedEvent event);

}
