/*
 * Implementers receive each AdPlayingEvent through onAdPlaying, their single required method.
 */
package listener;

import event.AdPlayingEvent;
import events.EventListener;

/**
 * Hears the "adPlay" key.
 */
public interface AdPlayingListener extends EventListener {

    void onAdPlaying(final AdPlayingEvent event);

}
