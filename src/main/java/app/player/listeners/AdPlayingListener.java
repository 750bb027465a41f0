/*
 * Single callback, onAdPlaying, taking the AdPlayingEvent from app.player.events.
 */
package app.player.listeners;

import app.player.events.AdPlayingEvent;
import events.EventListener;

/**
 * Hears the "adPlay" key.
 */
public interface AdPlayingListener extends EventListener {

    void onAdPlaying(final AdPlayingEvent event);

}
