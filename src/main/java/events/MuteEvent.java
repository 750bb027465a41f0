/*
 * Carries a muted flag to two listener families. Implementing AudioSelectEvent lets the same
 * object be passed to onAudioSelect.
 */
package events;

import event.AudioSelectEvent;
import listener.AudioSelectListener;
import listeners.MuteListener;
import player.Player;

/**
 * The "mute" event of the volume/mute bus. Each listener gets it through the first of its listener types below.
 */
public final class MuteEvent extends Event implements AudioSelectEvent {

    private final boolean muted;

    public MuteEvent(final Player player, final boolean muted) {
        super(player);
        this.muted = muted;
    }

    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public void deliver(final Object target) {
        // MuteListener is tested first, so a target of both types hears only onMuteChanged; other
        // targets are skipped.
        if (target instanceof MuteListener) {
            ((MuteListener) target).onMuteChanged(this);
        } else if (target instanceof AudioSelectListener) {
            ((AudioSelectListener) target).onAudioSelect(this);
        }
    }
}
