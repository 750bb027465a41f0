/*
 * Carries one int ad position to listeners; deliver hands the event to AdPositionListener targets
 * and skips every other target.
 */
package app.player.events;

import app.player.listeners.AdPositionListener;
import events.Event;
import player.Player;

/**
 * The "adMeta" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdPositionEvent extends Event {

    /**
     * PlayerActivity fills it from the page's "position" field, zero when the field is absent.
     */
    private final int position;

    public AdPositionEvent(final Player player, final int position) {
        super(player);
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void deliver(final Object target) {
        if (target instanceof AdPositionListener) {
            ((AdPositionListener) target).onAdPositionChanged(this);
        }
    }
}
