/*
 * Implementers receive each AdPlayingEvent through onResume, their single required method.
 */
package listeners;

import events.AdPlayingEvent;
import events.EventListener;

/**
 * Hears the "adPlay" key.
 */
public interface AdPlayingListener extends EventListener {

    void onResume(final AdPlayingEvent event);

}
