/*
 * Checked first by AudioTrackEvent.deliver, so it wins over the other listener type.
 */
package app.player.listeners;

import app.player.events.AudioTrackEvent;
import events.EventListener;

/**
 * Hears the "audioTrackChanged" key.
 */
public interface AudioTrackListener extends EventListener {

    void onTrackChanged(final AudioTrackEvent event);

}
