/*
 * Single callback taking events.AdPlayingEvent, the type PlayerActivity builds for the page's
 * "adPlay" event.
 */
package app.player3;

import events.AdPlayingEvent;
import events.EventListener;

/**
 * Hears the "adPlay" key.
 */
public interface ManagerListener extends EventListener {

    void onAdEvent(final AdPlayingEvent event);

}
