/*
 * A single callback through which an AdInfoEvent is handed to the implementer.
 */
package app.listeners;

import app.events.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface PlayingChangedListener extends EventListener {

    void onPlayingChanged(final AdInfoEvent event);

}
