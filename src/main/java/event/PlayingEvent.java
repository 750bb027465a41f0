/*
 * Carries only the player, and can also be passed wherever a CastStateChangedEvent is expected.
 */
package event;

import events.CastStateChangedEvent;
import events.Event;
import listener.PlayingListener;
import listeners.CastStateChangedListener;
import player.Player;

/**
 * The "idle" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class PlayingEvent extends Event implements CastStateChangedEvent {

    public PlayingEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // A target that is both listener types gets only onPlaying; a target of neither type gets
        // nothing.
        if (target instanceof PlayingListener) {
            ((PlayingListener) target).onPlaying(this);
        } else if (target instanceof CastStateChangedListener) {
            ((CastStateChangedListener) target).onCastStateChanged(this);
        }
    }
}
