/*
 * Carries a playback position and a duration to three listener families. Through its interfaces,
 * one instance serves as both the time-update event and the seek-range event.
 */
package event;

import app.events.TimeUpdateEvent;
import app.listeners.TimeUpdateListener;
import events.Event;
import events.SeekRangeChangedEvent;
import listener.TimeListener;
import listeners.PlaybackListener;
import player.Player;

/**
 * The "time" event of the time/seek bus. Each listener gets it through the first of its listener types below.
 */
public final class TimeEvent extends Event implements TimeUpdateEvent, SeekRangeChangedEvent {

    /**
     * Both values are stored unchecked, so a position may exceed the duration and neither is
     * clamped.
     */
    private final double position;
    private final double duration;

    public TimeEvent(final Player player, final double position, final double duration) {
        super(player);
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return this.position;
    }

    public double getDuration() {
        return this.duration;
    }

    @Override
    public void deliver(final Object target) {
        // Order matters: a target implementing both TimeListener and PlaybackListener gets only
        // onTime. PlaybackListener receives this same object as its seek-range change, not a
        // separate event.
        if (target instanceof TimeListener) {
            ((TimeListener) target).onTime(this);
        } else if (target instanceof TimeUpdateListener) {
            ((TimeUpdateListener) target).onTimeUpdated(this);
        } else if (target instanceof PlaybackListener) {
            ((PlaybackListener) target).onSeekRangeChanged(this);
        }
    }
}
