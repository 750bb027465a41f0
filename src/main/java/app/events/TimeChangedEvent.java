/*
 * Holds one seek sample (position, duration and percentage), fixed at construction, and hands
 * itself to one time/seek listener. The three numbers are stored as the caller gives them, and
 * none is computed from the others here.
 */
package app.events;

import app.listeners.TimeChangedListener;
import events.Event;
import events.SeekPositionChangedEvent;
import listeners.ProgressListener;
import player.Player;

/**
 * The "seek" event of the time/seek bus. Each listener gets it through the first of its listener types below.
 */
public final class TimeChangedEvent extends Event implements SeekPositionChangedEvent {

    private final double position;
    private final double duration;
    private final double percentage;

    public TimeChangedEvent(final Player player, final double position, final double duration, final double percentage) {
        super(player);
        this.position = position;
        this.duration = duration;
        this.percentage = percentage;
    }

    public double getPosition() {
        return this.position;
    }

    public double getDuration() {
        return this.duration;
    }

    public double getPercentage() {
        return this.percentage;
    }

    @Override
    public void deliver(final Object target) {
        // TimeChangedListener is tested first, so a target that is also a ProgressListener gets
        // only onTimeChanged.
        if (target instanceof TimeChangedListener) {
            ((TimeChangedListener) target).onTimeChanged(this);
        } else if (target instanceof ProgressListener) {
            ((ProgressListener) target).onSeekPositionChanged(this);
        }
    }
}
