/*
 * Receives the ad-play event through one callback typed by AdPlayEvent.
 */
package eventlisteners;

import events.AdPlayEvent;
import events.EventListener;

/**
 * Hears the "adPlay" key.
 */
public interface AdPlayListener extends EventListener {

    void onAdPlay(final AdPlayEvent event);

}
