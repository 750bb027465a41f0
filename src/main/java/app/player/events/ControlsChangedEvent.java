/*
 * Carries whether the controls are active, fixed at construction; deliver calls onControlsChanged
 * only on ControlsListener targets and skips all others.
 */
package app.player.events;

import app.player.listeners.ControlsListener;
import events.Event;
import player.Player;

/**
 * The "controls" event of the controls (base EventBus) bus. Each listener gets it through the first of its listener types below.
 */
public final class ControlsChangedEvent extends Event {

    /**
     * PlayerActivity sets it from the page's "active" field, false when absent.
     */
    private final boolean active;

    public ControlsChangedEvent(final Player player, final boolean active) {
        super(player);
        this.active = active;
    }

    public boolean getActive() {
        return this.active;
    }

    @Override
    public void deliver(final Object target) {
        if (target instanceof ControlsListener) {
            ((ControlsListener) target).onControlsChanged(this);
        }
    }
}
