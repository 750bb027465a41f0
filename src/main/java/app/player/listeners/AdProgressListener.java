/*
 * Single callback with the ad's current and total seconds as an AdProgressEvent.
 */
package app.player.listeners;

import app.player.events.AdProgressEvent;
import events.EventListener;

/**
 * Hears the "adTime" key.
 */
public interface AdProgressListener extends EventListener {

    void onAdProgress(final AdProgressEvent event);

}
