/*
 * Signals an ad pause with no payload; three listener families hear it, each through its own
 * method name.
 */
package events;

import listener.AdResumedListener;
import player.Player;

/**
 * The "adPause" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdResumedEvent extends Event implements event.AdResumedEvent, app.player.events.AdResumedEvent {

    public AdResumedEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // Order decides the callback: listeners.AdResumedListener hears onPaused and the
        // app.player family hears onAdEnded, but only if no earlier type matches.
        if (target instanceof AdResumedListener) {
            ((AdResumedListener) target).onAdResumed(this);
        } else if (target instanceof listeners.AdResumedListener) {
            ((listeners.AdResumedListener) target).onPaused(this);
        } else if (target instanceof app.player.listeners.AdResumedListener) {
            ((app.player.listeners.AdResumedListener) target).onAdEnded(this);
        }
    }
}
