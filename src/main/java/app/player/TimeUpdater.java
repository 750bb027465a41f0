/*
 * Builds periodic TimeEvents from the player controller and dispatches each one to every
 * TimeEventBus in the array. sendTimeUpdate sends one event and posts updateTask again 50 ms
 * later. A type-1 ad start sets the suspended flag. A type-1 ad break end or a playlist item
 * transition clears it. While the flag is set, sendTimeUpdate neither dispatches nor reposts. A
 * finish event removes the pending task. player must be assigned before the first unsuspended
 * sendTimeUpdate.
 */
package app.player;

import android.os.Handler;

import app.player2.PlayerController;

import eventbus.AdEventBus;
import eventbus.PlayerEventBus;
import eventbus.SetupEventBus;
import eventbus.TimeEventBus;

import eventtype.AdEventType;
import eventtype.PlayerEvent;
import eventtype.SetupEventType;
import eventtype.TimeEventType;

import event.AdBreakEndEvent;
import event.AdStartEvent;
import event.FinishEvent;
import event.TimeEvent;

import listener.AdBreakEndListener;
import listener.AdStartListener;
import listener.FinishListener;

import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;

import task.ActionRunnable;

import media.playlist.events.PlaylistItemListener;
import media.playlist.events.PlaylistItemTransitionEvent;

public final class TimeUpdater implements PlaylistItemListener, AdBreakEndListener, AdStartListener, FinishListener {
    /**
     * sendTimeUpdate reads it without a null check.
     */
    public PlayerController player;
    private boolean suspended;
    private final TimeEventBus[] timeEventBuses;
    public final Handler handler;
    /**
     * removeCallbacks and postDelayed both use this one instance, which is how a pending tick can
     * be cancelled.
     */
    public final Runnable updateTask = new ActionRunnable(this, 2);

    public TimeUpdater(Handler handler, TimeEventBus[] timeEventBuses, AdEventBus adEventBus, PlayerEventBus playerEventBus, SetupEventBus setupEventBus) {
        this.suspended = false;
        this.timeEventBuses = timeEventBuses;
        this.handler = handler;
        adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        playerEventBus.addListener(PlayerEvent.ERROR, this);
        setupEventBus.addListener(SetupEventType.SETUP, this);
    }

    @Override
    public final void onAdStart(AdStartEvent adStartEvent) {
        // Only type 1 suspends updates. Removing the queued task stops the loop at once rather
        // than after one more tick.
        if (adStartEvent.getType() == 1) {
            this.handler.removeCallbacks(this.updateTask);
            this.suspended = true;
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        if (adBreakEndEvent.getType() == 1) {
            this.suspended = false;
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemTransitionEvent playlistItemTransitionEvent) {
        // Clears the flag but posts nothing, so updates resume only when sendTimeUpdate is next
        // called.
        this.suspended = false;
    }

    @Override
    public final void onFinish(FinishEvent finishEvent) {
        // Cancels the pending tick without setting suspended, so a later sendTimeUpdate call
        // starts the loop again.
        this.handler.removeCallbacks(this.updateTask);
    }

    public final void sendTimeUpdate() {
        if (!this.suspended) {
            // Removing the task first keeps at most one updateTask queued, even when this method
            // is called directly while a tick is waiting.
            this.handler.removeCallbacks(this.updateTask);
            PlayerController controller = this.player;
            PlayerAdapter provider = controller.player;
            TimeEvent event;
            // With no provider, nothing is dispatched, but the task is still posted again, so
            // polling goes on until a provider exists.
            if (provider == null) {
                event = null;
            } else {
                // Normal playback reads the adapter's current position; live or time-shifting
                // playback uses liveOffsetMs instead.
                double position = !controller.isTimeShifting && !controller.isLive ? ((ExoPlayerAdapter) provider).getCurrentPosition() : controller.liveOffsetMs;
                double duration;
                // Live playback without time-shifting reports -1000 ms, which is sent as -1.0
                // seconds.
                if (controller.isLive && !controller.isTimeShifting) {
                    duration = -1000.0;
                } else if (controller.isTimeShifting) {
                    // Time-shifting negates the duration, and a positive offset makes the position
                    // offset plus that negative duration. Example: duration 60000 ms and offset
                    // 45000 give duration -60000 and position -15000, sent as -15.0 and -60.0
                    // seconds.
                    duration = ((ExoPlayerAdapter) controller.player).getDuration() * -1L;
                    long offset = controller.liveOffsetMs;
                    if (offset > 0L) {
                        position = offset + duration;
                    }
                } else {
                    duration = ((ExoPlayerAdapter) controller.player).getDuration();
                }
                // Values are in milliseconds up to here; dividing by 1000 gives seconds, so 2500
                // ms becomes 2.5.
                double positionSeconds = position / 1000.0;
                double durationSeconds = duration / 1000.0;
                event = new TimeEvent(controller.sourceInfo, positionSeconds, durationSeconds);
            }
            if (event != null) {
                for (TimeEventBus bus : this.timeEventBuses) {
                    bus.dispatch(TimeEventType.TIME, event);
                }
            }
            this.handler.postDelayed(this.updateTask, 50L);
        }
    }
}
