/*
 * A task that reposts itself on the main looper: start schedules the first run, each run reports
 * the ad's progress and schedules the next, and cancel ends the chain.
 */
package adprogress;

import android.os.Handler;
import android.os.Looper;

import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;

import ima.ImaAdTracker;

/**
 * While an ad plays, reads its position every INTERVAL_MS and hands it to the ad tracker, which
 * reports each quartile the ad reaches.
 */
public final class PositionWorker implements Runnable {
    public static final long INTERVAL_MS = 250;

    private final PlayerAdapter player;
    private final ImaAdTracker tracker;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PositionWorker(PlayerAdapter player, ImaAdTracker tracker) {
        this.player = player;
        this.tracker = tracker;
    }

    /** Starting a running worker restarts its period. */
    public void start() {
        // Removing any pending run first keeps at most one run queued, so calling start twice
        // doesn't double the reporting rate.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL_MS);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        ExoPlayerAdapter adapter = (ExoPlayerAdapter) player;
        if (tracker != null && adapter != null) {
            // Milliseconds become seconds, so 1500 and 30000 are reported as 1.5 and 30.0; an
            // unknown duration (-1) arrives as -0.001.
            tracker.notifyProgress(adapter.getCurrentPosition() / 1000d, adapter.getDuration() / 1000d);
        }
        // The run is reposted even when nothing was reported, so the loop continues until cancel.
        handler.postDelayed(this, INTERVAL_MS);
    }
}
