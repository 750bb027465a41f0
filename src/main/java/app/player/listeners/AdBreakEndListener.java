/*
 * Single callback, onAdBreakEnded, given the AdBreakEndEvent from app.player.events.
 */
package app.player.listeners;

import app.player.events.AdBreakEndEvent;
import events.EventListener;

/**
 * Hears the "adBreakEnd" key.
 */
public interface AdBreakEndListener extends EventListener {

    void onAdBreakEnded(final AdBreakEndEvent event);

}
