/*
 * Its callback receives a TimeUpdateEvent, which carries the duration and position.
 */
package app.listeners;

import app.events.TimeUpdateEvent;
import events.EventListener;

/**
 * Hears the "time" key.
 */
public interface TimeUpdateListener extends EventListener {

    void onTimeUpdated(final TimeUpdateEvent event);

}
