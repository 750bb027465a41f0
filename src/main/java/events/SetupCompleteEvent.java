/*
 * Signals a Player's first frame. It reaches only SetupCompleteListener targets, through
 * onSetupComplete.
 */
package events;

import listeners.SetupCompleteListener;
import player.Player;

/**
 * The "firstFrame" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class SetupCompleteEvent extends Event {

    public SetupCompleteEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // Any other target is ignored without error, so registering a different listener type
        // under this key yields no callback.
        if (target instanceof SetupCompleteListener) {
            ((SetupCompleteListener) target).onSetupComplete(this);
        }
    }
}
