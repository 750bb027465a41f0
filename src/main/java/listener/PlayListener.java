/*
 * Implementers receive each PlayEvent through onPlay, their single required method.
 */
package listener;

import event.PlayEvent;
import events.EventListener;

/**
 * Hears the "beforePlay" key.
 */
public interface PlayListener extends EventListener {

    void onPlay(final PlayEvent event);

}
