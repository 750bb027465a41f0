/*
 * Implementers receive each PlayingEvent through onPlaying, their single required method.
 */
package listener;

import event.PlayingEvent;
import events.EventListener;

/**
 * Hears the "idle" key.
 */
public interface PlayingListener extends EventListener {

    void onPlaying(final PlayingEvent event);

}
