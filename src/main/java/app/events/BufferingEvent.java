/*
 * Carries whether the player is buffering, fixed at construction, and reaches each listener
 * through at most one callback.
 */
package app.events;

import app.listeners.BufferingListener;
import event.PauseEvent;
import events.Event;
import listener.PauseListener;
import player.Player;

/**
 * The "buffer" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class BufferingEvent extends Event implements PauseEvent {

    private final boolean buffering;

    public BufferingEvent(final Player player, final boolean buffering) {
        super(player);
        this.buffering = buffering;
    }

    public boolean isBuffering() {
        return this.buffering;
    }

    @Override
    public void deliver(final Object target) {
        // PauseListener is checked first, so a listener that is also a BufferingListener hears
        // this event as a pause and never gets onBufferingChanged; targets of neither type are
        // skipped.
        if (target instanceof PauseListener) {
            ((PauseListener) target).onPause(this);
        } else if (target instanceof BufferingListener) {
            ((BufferingListener) target).onBufferingChanged(this);
        }
    }
}
