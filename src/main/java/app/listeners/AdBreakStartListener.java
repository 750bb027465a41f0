/*
 * A single callback through which an AdBreakStartEvent is handed to the implementer.
 */
package app.listeners;

import app.events.AdBreakStartEvent;
import events.EventListener;

/**
 * Hears the "beforePlay" key.
 */
public interface AdBreakStartListener extends EventListener {

    void onAdBreakStart(final AdBreakStartEvent event);

}
