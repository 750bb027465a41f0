/*
 * AudioTrackListEvent.deliver calls onTrackListChanged on targets of this type before trying any
 * other.
 */
package app.player.listeners;

import app.player.events.AudioTrackListEvent;
import events.EventListener;

/**
 * Hears the "audioTracks" key.
 */
public interface AudioTrackListListener extends EventListener {

    void onTrackListChanged(final AudioTrackListEvent event);

}
