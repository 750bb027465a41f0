/*
 * Its callback receives a RateChangedEvent, whose only reading is the playback rate.
 */
package app.listeners;

import app.events.RateChangedEvent;
import events.EventListener;

/**
 * Hears the "playbackRateChanged" key.
 */
public interface RateChangedListener extends EventListener {

    void onRateChanged(final RateChangedEvent event);

}
