/*
 * Announces that a Player is ready. It delivers to one callback per target, chosen by the order in
 * which the interfaces are tested.
 */
package events;

import app.events.SeekStartedEvent;
import app.listeners.PlayerEventListener;
import app.listeners.SeekStartedListener;
import eventlisteners.ReadyListener;
import player.Player;

/**
 * The "ready" event of the setup (setup/setupError/ready) bus. Each listener gets it through the first of its listener types below.
 */
public final class ReadyEvent extends Event implements app.eventdata.ReadyEvent, SeekStartedEvent {

    public ReadyEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // PlayerEventListener is tested first, so a target that also implements ReadyListener gets
        // only onPlayerReady. SeekStartedListener targets receive this ready event through
        // onSeekStarted.
        if (target instanceof PlayerEventListener) {
            ((PlayerEventListener) target).onPlayerReady(this);
        } else if (target instanceof ReadyListener) {
            ((ReadyListener) target).onReady(this);
        } else if (target instanceof SeekStartedListener) {
            ((SeekStartedListener) target).onSeekStarted(this);
        }
    }
}
