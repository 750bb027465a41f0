/*
 * Its callback receives a SeekStartedEvent, an interface that declares no methods.
 */
package app.listeners;

import app.events.SeekStartedEvent;
import events.EventListener;

/**
 * Hears the "ready" key.
 */
public interface SeekStartedListener extends EventListener {

    void onSeekStarted(final SeekStartedEvent event);

}
