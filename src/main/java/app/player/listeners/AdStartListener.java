/*
 * Single callback, onAdStarted; its AdStartEvent argument declares no methods.
 */
package app.player.listeners;

import app.player.events.AdStartEvent;
import events.EventListener;

/**
 * Hears the "adBreakStart" key.
 */
public interface AdStartListener extends EventListener {

    void onAdStarted(final AdStartEvent event);

}
