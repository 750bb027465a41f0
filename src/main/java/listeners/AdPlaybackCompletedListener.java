/*
 * Event bus callback interface whose one abstract method, onCompleted, takes an
 * AdPlaybackCompletedEvent.
 */
package listeners;

import events.AdPlaybackCompletedEvent;
import events.EventListener;

/**
 * Hears the "adComplete" key.
 */
public interface AdPlaybackCompletedListener extends EventListener {

    void onCompleted(final AdPlaybackCompletedEvent event);

}
