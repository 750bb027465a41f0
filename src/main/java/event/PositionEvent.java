/*
 * Carries one seek position from a player to listeners on the bus. The bus calls deliver once for
 * each registered listener, and deliver picks the callback by the listener's type.
 */
package event;

import events.Event;
import events.TimeChangedEvent;
import listener.PositionListener;
import listeners.TimeChangedListener;
import player.Player;

/**
 * The "seeked" event of the time/seek bus. Each listener gets it through the first of its listener types below.
 */
public final class PositionEvent extends Event implements TimeChangedEvent {

    /**
     * Set once in the constructor and never checked, so any double, including a negative value or
     * NaN, passes through.
     */
    private final double position;

    public PositionEvent(final Player player, final double position) {
        super(player);
        this.position = position;
    }

    public double getPosition() {
        return this.position;
    }

    @Override
    public void deliver(final Object target) {
        // A listener implementing both types hears only onPosition, because the else-if stops at
        // the first match; other targets are skipped silently.
        if (target instanceof PositionListener) {
            ((PositionListener) target).onPosition(this);
        } else if (target instanceof TimeChangedListener) {
            ((TimeChangedListener) target).onTimeChanged(this);
        }
    }
}
