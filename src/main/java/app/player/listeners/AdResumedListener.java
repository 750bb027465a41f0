/*
 * Single callback, onAdEnded, whose AdResumedEvent argument declares no methods.
 */
package app.player.listeners;

import app.player.events.AdResumedEvent;
import events.EventListener;

/**
 * Hears the "adPause" key.
 */
public interface AdResumedListener extends EventListener {

    void onAdEnded(final AdResumedEvent event);

}
