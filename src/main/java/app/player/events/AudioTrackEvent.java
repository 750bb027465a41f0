/*
 * Carries the newly selected audio track index from the page. deliver checks the target against
 * two listener interfaces in turn and calls onTrackChanged or onAudioTrack; a target of neither
 * type gets nothing.
 */
package app.player.events;

import app.player.listeners.AudioTrackListener;
import events.Event;
import player.Player;

/**
 * The "audioTrackChanged" event of the audio-track bus. Each listener gets it through the first of its listener types below.
 */
public final class AudioTrackEvent extends Event implements event.AudioTrackEvent {

    private final int index;

    public AudioTrackEvent(final Player player, final int index) {
        super(player);
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void deliver(final Object target) {
        // A target that implements both types gets only onTrackChanged, because this branch is
        // tried first.
        if (target instanceof AudioTrackListener) {
            ((AudioTrackListener) target).onTrackChanged(this);
        } else if (target instanceof listener.AudioTrackListener) {
            ((listener.AudioTrackListener) target).onAudioTrack(this);
        }
    }
}
