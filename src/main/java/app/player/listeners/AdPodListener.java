/*
 * Single callback receiving the AdPodEvent view: pod index, pod length and title.
 */
package app.player.listeners;

import app.player.events.AdPodEvent;
import events.EventListener;

/**
 * Hears the "adImpression" key.
 */
public interface AdPodListener extends EventListener {

    void onAdPodUpdate(final AdPodEvent event);

}
