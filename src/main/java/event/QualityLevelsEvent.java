/*
 * Carries a list of quality levels from a player to QualityLevelsListener targets; deliver ignores
 * any other listener registered for the key.
 */
package event;

import events.Event;
import java.util.List;
import listener.QualityLevelsListener;
import player.Player;

/**
 * The "levels" event of the quality-levels bus. Each listener gets it through the first of its listener types below.
 */
public final class QualityLevelsEvent extends Event {

    private final List levels;

    public QualityLevelsEvent(final Player player, final List levels) {
        super(player);
        // Stores the reference as given, so later changes to the caller's list show through
        // getLevels, and null is accepted.
        this.levels = levels;
    }

    public List getLevels() {
        return this.levels;
    }

    @Override
    public void deliver(final Object target) {
        if (target instanceof QualityLevelsListener) {
            ((QualityLevelsListener) target).onQualityLevels(this);
        }
    }
}
