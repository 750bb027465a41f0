/*
 * Signals an ad click with no data beyond the player; only AdClickListener targets are notified,
 * through onClick, and all others are ignored.
 */
package events;

import listeners.AdClickListener;
import player.Player;

/**
 * The "adClick" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdClickEvent extends Event {

    public AdClickEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        if (target instanceof AdClickListener) {
            ((AdClickListener) target).onClick(this);
        }
    }
}
