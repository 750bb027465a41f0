/*
 * Carries no data beyond the player passed to Event.
 */
package event;

import events.Event;
import listener.LevelsListener;
import player.Player;

/**
 * The "levelsChanged" event of the quality-levels bus. Each listener gets it through the first of its listener types below.
 */
public final class LevelsEvent extends Event {

    public LevelsEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // Targets that are not a LevelsListener get nothing.
        if (target instanceof LevelsListener) {
            ((LevelsListener) target).onLevels(this);
        }
    }
}
