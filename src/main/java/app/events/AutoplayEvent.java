/*
 * Carries an autoplay flag, fixed at construction, to viewable-bus listeners.
 */
package app.events;

import app.listeners.HiddenStateListener;
import events.Event;
import player.Player;

/**
 * The "viewable" event of the viewable bus. Each listener gets it through the first of its listener types below.
 */
public final class AutoplayEvent extends Event {

    private final boolean autoplay;

    public AutoplayEvent(final Player player, final boolean autoplay) {
        super(player);
        this.autoplay = autoplay;
    }

    public boolean isAutoplay() {
        return this.autoplay;
    }

    @Override
    public void deliver(final Object target) {
        // Only HiddenStateListener targets are called; any other target gets nothing, and no error
        // is raised.
        if (target instanceof HiddenStateListener) {
            ((HiddenStateListener) target).onAutoplayChanged(this);
        }
    }
}
