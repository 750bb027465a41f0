/*
 * Carries the cue list as given and delivers it only to CueListener targets; errorStore is static,
 * so one store is shared by every event.
 */
package cues;

import errors.ErrorStore;
import events.Event;
import listeners.CueListener;
import player.Player;

import java.util.List;

/**
 * The "captionText" event: the cues the native player shows now, handed to cue listeners.
 */
public final class CueEvent extends Event {

    /** The native player's errors, by the id sent to the page. */
    public static final ErrorStore errorStore = new ErrorStore();

    public final List cues;

    public CueEvent(final Player player, final List cues) {
        super(player);
        this.cues = cues;
    }

    @Override
    public void deliver(final Object target) {
        // Other targets are skipped silently.
        if (target instanceof CueListener) {
            ((CueListener) target).onCues(cues);
        }
    }

}
