/*
 * Carries one immutable visibility flag and delivers the event to at most one callback for each
 * target.
 */
package event;

import callbacks.ViewportCallbacks;
import events.Event;
import events.ViewportEvent;
import listener.ControlsVisibilityListener;
import player.Player;

/**
 * The "controlbarVisibility" event of the controls (base EventBus) bus. Each listener gets it through the first of its listener types below.
 */
public final class ControlsVisibilityEvent extends Event implements ViewportEvent {

    private final boolean visible;

    public ControlsVisibilityEvent(final Player player, final boolean visible) {
        super(player);
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void deliver(final Object target) {
        // This check comes first, so a target implementing both interfaces gets only
        // onControlsVisibility; a target implementing neither is skipped.
        if (target instanceof ControlsVisibilityListener) {
            ((ControlsVisibilityListener) target).onControlsVisibility(this);
        } else if (target instanceof ViewportCallbacks) {
            ((ViewportCallbacks) target).onViewportChanged(this);
        }
    }
}
