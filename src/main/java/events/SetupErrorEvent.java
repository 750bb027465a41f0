/*
 * Reports a setup failure from a Player, with a message and an integer code that are both fixed at
 * construction. It routes the event to one callback per target.
 */
package events;

import app.events.PlaybackErrorEvent;
import app.listeners.PlaylistItemListener;
import event.CompleteEvent;
import listener.CompleteListener;
import listeners.SetupErrorListener;
import listeners.SetupFailedListener;
import player.Player;

/**
 * The "setupError" event of the setup (setup/setupError/ready) bus. Each listener gets it through the first of its listener types below.
 */
public final class SetupErrorEvent extends Event implements CompleteEvent, SetupFailedEvent, PlaybackErrorEvent {

    /**
     * The message and code are stored without checks, so a null message is returned as null by
     * getMessage.
     */
    private final String message;
    private final int code;

    public SetupErrorEvent(final Player player, final String message, final int code) {
        super(player);
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public void deliver(final Object target) {
        // CompleteListener is tested before the others, so a target that implements both
        // CompleteListener and SetupErrorListener sees this error only as onComplete.
        if (target instanceof CompleteListener) {
            ((CompleteListener) target).onComplete(this);
        } else if (target instanceof SetupErrorListener) {
            ((SetupErrorListener) target).onErrorEvent(this);
        } else if (target instanceof SetupFailedListener) {
            ((SetupFailedListener) target).onSetupFailed(this);
        } else if (target instanceof PlaylistItemListener) {
            ((PlaylistItemListener) target).onPlaybackError(this);
        }
    }
}
