/*
 * Event bus callback interface with one abstract method receiving a PlaybackRateEvent.
 */
package listener;

import event.PlaybackRateEvent;
import events.EventListener;

/**
 * Hears the "playbackRateChanged" key.
 */
public interface PlaybackRateListener extends EventListener {

    void onPlaybackRate(final PlaybackRateEvent event);

}
