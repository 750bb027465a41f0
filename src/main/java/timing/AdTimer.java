/*
 * Repeating timer on the main looper that runs task every INTERVAL_MS while playback runs. Bus
 * events start or stop it, and the instance itself is the posted Runnable. cancel must be called
 * for it to leave both buses.
 */
package timing;

import android.os.Handler;
import android.os.Looper;

import eventbus.ControlsBus;

import eventtype.AdEventType;
import eventtype.PlayerEvent;

import events.AdPlayingEvent;
import events.AdResumedEvent;
import events.PauseEvent;
import events.PlayEvent;

import listeners.AdPlayingListener;
import listeners.AdResumedListener;
import listeners.OnPauseListener;
import listeners.OnPlayListener;

/**
 * Runs its task every INTERVAL_MS while content or an ad plays: play and adPlay start it, pause
 * and adPause stop it. Listens on both buses it is given, so either may be the player or the ad bus.
 */
public final class AdTimer implements OnPlayListener, OnPauseListener, AdPlayingListener, AdResumedListener, Runnable {
    /**
     * Ten seconds. The first run comes a full interval after play, not at once.
     */
    public static final long INTERVAL_MS = 10_000;

    private final ControlsBus first;
    private final ControlsBus second;
    private final Runnable task;
    /**
     * Bound to the main looper, so task always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdTimer(ControlsBus first, ControlsBus second, Runnable task) {
        this.first = first;
        this.second = second;
        this.task = task;
        // The same listener goes on both buses. If both send play, each restart only reschedules,
        // so runs are not doubled.
        for (ControlsBus bus : new ControlsBus[]{first, second}) {
            bus.addListener(PlayerEvent.PLAY, this);
            bus.addListener(PlayerEvent.PAUSE, this);
            bus.addListener(AdEventType.AD_PLAY, this);
            bus.addListener(AdEventType.AD_PAUSE, this);
        }
    }

    @Override
    public void onPlay(PlayEvent event) {
        restart();
    }

    @Override
    public void onResume(AdPlayingEvent event) {
        restart();
    }

    @Override
    public void onPause(PauseEvent event) {
        handler.removeCallbacks(this);
    }

    @Override
    public void onPaused(AdResumedEvent event) {
        handler.removeCallbacks(this);
    }

    private void restart() {
        // Removing first keeps at most one pending run, so two plays in a row still give one run
        // per interval.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void run() {
        task.run();
        // Reposts itself after each run, so it keeps going until a pause or cancel removes the
        // callback.
        handler.postDelayed(this, INTERVAL_MS);
    }

    /** Stops for good: no more runs, and the buses are left. */
    public void cancel() {
        handler.removeCallbacks(this);
        for (ControlsBus bus : new ControlsBus[]{first, second}) {
            bus.removeListener(PlayerEvent.PLAY, this);
            bus.removeListener(PlayerEvent.PAUSE, this);
            bus.removeListener(AdEventType.AD_PLAY, this);
            bus.removeListener(AdEventType.AD_PAUSE, this);
        }
    }
}
