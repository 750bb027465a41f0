/*
 * Carries a pause notification from a Player to listeners. It picks one callback per target by
 * testing listener interfaces in a fixed order.
 */
package events;

import event.BufferingEvent;
import listener.BufferingListener;
import listeners.OnPauseListener;
import listeners.PauseRequestedListener;
import player.Player;

/**
 * The "pause" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class PauseEvent extends Event implements BufferingEvent, AdStartEvent {

    public PauseEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // A target that implements both BufferingListener and OnPauseListener gets only
        // onBuffering. A target that matches none of the three types is skipped without error.
        if (target instanceof BufferingListener) {
            ((BufferingListener) target).onBuffering(this);
        } else if (target instanceof PauseRequestedListener) {
            ((PauseRequestedListener) target).onPauseRequested(this);
        } else if (target instanceof OnPauseListener) {
            ((OnPauseListener) target).onPause(this);
        }
    }
}
