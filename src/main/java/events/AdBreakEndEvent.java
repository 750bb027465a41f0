/*
 * Carries an int type for the end of an ad break to five listener families; deliver dispatches to
 * the first family the target implements.
 */
package events;

import listener.AdBreakEndListener;
import listeners.AdBreakFinishedListener;
import listeners.OnAdBreakEndListener;
import player.Player;

/**
 * The "adBreakEnd" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdBreakEndEvent extends Event implements event.AdBreakEndEvent, AdBreakFinishedEvent, app.player.events.AdBreakEndEvent {

    /**
     * Stored as given; no values are checked here.
     */
    private final int type;

    public AdBreakEndEvent(final Player player, final int type) {
        super(player);
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void deliver(final Object target) {
        // A listeners.AdBreakEndListener target is called twice, onAdBreakEnded and then
        // onAdBreakEnd. A target that also implements listener.AdBreakEndListener gets only the
        // single onAdBreakEnd of the first branch.
        if (target instanceof AdBreakEndListener) {
            ((AdBreakEndListener) target).onAdBreakEnd(this);
        } else if (target instanceof listeners.AdBreakEndListener) {
            ((listeners.AdBreakEndListener) target).onAdBreakEnded(this);
            ((listeners.AdBreakEndListener) target).onAdBreakEnd(this);
        } else if (target instanceof AdBreakFinishedListener) {
            ((AdBreakFinishedListener) target).onAdBreakFinished(this);
        } else if (target instanceof app.player.listeners.AdBreakEndListener) {
            ((app.player.listeners.AdBreakEndListener) target).onAdBreakEnded(this);
        } else if (target instanceof OnAdBreakEndListener) {
            ((OnAdBreakEndListener) target).onAdBreakEnd(this);
        }
    }
}
