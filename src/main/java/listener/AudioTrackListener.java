/*
 * Event bus callback interface with one abstract method receiving an AudioTrackEvent.
 */
package listener;

import event.AudioTrackEvent;
import events.EventListener;

/**
 * Hears the "audioTrackChanged" key.
 */
public interface AudioTrackListener extends EventListener {

    void onAudioTrack(final AudioTrackEvent event);

}
