/*
 * Carries an error message and an int code. It implements four event interfaces so the one
 * instance fits the parameter types of five listener families, and deliver calls the first family
 * the target implements.
 */
package events;

import app.events.PlaybackEndedEvent;
import app.listeners.RelatedFeedListener;
import event.FinishEvent;
import listener.FinishListener;
import listeners.ErrorListener;
import listeners.LoadErrorListener;
import listeners.ResumeRequestedListener;
import player.Player;

/**
 * The "error" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class ErrorEvent extends Event implements FinishEvent, PlaybackEndedEvent, LoadErrorEvent, ResumeRequestedEvent {

    /**
     * Both fields are stored as given: the message may be null and the code is not validated.
     */
    private final String message;
    private final int code;

    public ErrorEvent(final Player player, final String message, final int code) {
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
        // Order decides who hears an error: FinishListener comes first, then ErrorListener through
        // onErrorRaised, RelatedFeedListener through onPlaybackEnded, LoadErrorListener, and
        // ResumeRequestedListener last. A target of several types hears only one callback.
        if (target instanceof FinishListener) {
            ((FinishListener) target).onFinish(this);
        } else if (target instanceof ErrorListener) {
            ((ErrorListener) target).onErrorRaised(this);
        } else if (target instanceof RelatedFeedListener) {
            ((RelatedFeedListener) target).onPlaybackEnded(this);
        } else if (target instanceof LoadErrorListener) {
            ((LoadErrorListener) target).onLoadError(this);
        } else if (target instanceof ResumeRequestedListener) {
            ((ResumeRequestedListener) target).onResumeRequested(this);
        }
    }
}
