/*
 * Single callback, onAdInfo, receiving an AdInfoEvent from app.player.events.
 */
package app.player.listeners;

import app.player.events.AdInfoEvent;
import events.EventListener;

/**
 * Hears the "fullscreen" key.
 */
public interface AdInfoListener extends EventListener {

    void onAdInfo(final AdInfoEvent event);

}
