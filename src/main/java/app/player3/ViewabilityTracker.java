/*
 * Tracks whether the player view is viewable by running a Poller on its handler. Each change goes
 * to registered listeners and, as a script trigger, to the page behind the bridge. Resume restarts
 * polling, while pause and destroy cancel it, and destroy also leaves both event buses. Ready and
 * ad-play events re-send the last known state.
 */
package app.player3;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.onesignal.m0_2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.player.bridge.ScriptBridgeHolder;
import eventbus.AdEventRouter;
import eventbus.PlayerEventRouter;
import eventlisteners.AdPlayListener;
import eventlisteners.ReadyListener;
import events.AdPlayEvent;
import events.ReadyEvent;
import eventtypes.AdEventType;
import eventtypes.PlayerEventType;
import lifecycle.LifecycleEvent;
import lifecycle.OnDestroyObserver;
import lifecycle.OnPauseObserver;
import lifecycle.OnResumeObserver;
import views.PlayerContainerView;

public final class ViewabilityTracker implements OnResumeObserver, OnPauseObserver, OnDestroyObserver, AdPlayListener, ReadyListener {
    // Last reported viewability; null until the first check
    Boolean lastViewable = null;
    PlayerContainerView view;
    private final ScriptBridgeHolder bridge;

    /**
     * Iteration in notifyViewable sees a snapshot, so listeners may add or remove themselves while
     * being called; a listener added twice is kept once.
     */
    public final Set viewableListeners = new CopyOnWriteArraySet();

    // Handler for scheduling polling task to check view visibility
    Handler handler = null;

    /**
     * Kept so onDestroy can remove the listeners the constructor added.
     */
    private final PlayerEventRouter readyBus;
    private final AdEventRouter adPlayBus;

    public interface ViewableListener {
        void onViewableChanged(boolean isViewable);
    }

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleEventDispatcher, PlayerContainerView view, ScriptBridgeHolder bridge,
                              PlayerEventRouter readyBus, AdEventRouter adPlayBus) {
        this.view = view;
        this.bridge = bridge;
        this.readyBus = readyBus;
        this.adPlayBus = adPlayBus;

        // A Handler made this way uses the looper of the constructing thread, so every poll runs
        // on that thread.
        this.handler = new Handler();

        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        adPlayBus.addListener(AdEventType.AD_PLAY, this);
        readyBus.addListener(PlayerEventType.READY, this);

        handler.postDelayed(new Poller(this), 500);
    }

    /**
     * Listeners are told first, then the script runs; for true the script is
     * playerInstance.trigger('viewable', { "viewable": 1 });
     */
    final void notifyViewable(boolean isViewable) {
        for (ViewableListener listener : (Set<ViewableListener>) this.viewableListeners) {
            listener.onViewableChanged(isViewable);
        }

        String payload = "{ \"viewable\": " + (isViewable ? 1 : 0) + " }";
        String script = "trigger('viewable', " + payload + ");";

        String js = "playerInstance.".concat(script);
        ((m0_2) bridge.bridge).f(js, true, true);
    }

    @Override
    public final void onResume() {
        // Each Poller reposts itself, so the loop runs until the handler is cleared in onPause or
        // onDestroy. A loop still running (no pause came first) is cleared, so only one runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Poller(this), 500);
    }

    @Override
    public final void onPause() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onAdPlay(AdPlayEvent it) {
        // Nothing is sent before the first poll has stored a value.
        if (lastViewable != null) {
            notifyViewable(lastViewable);
        }

    }

    @Override
    public final void onDestroy() {
        // Stops polling and removes both bus listeners, so no further ad-play or ready events
        // reach this tracker.
        handler.removeCallbacksAndMessages(null);
        adPlayBus.removeListener(AdEventType.AD_PLAY, this);
        readyBus.removeListener(PlayerEventType.READY, this);
    }

    @Override
    public final void onReady(ReadyEvent it) {
        if (lastViewable != null) {
            notifyViewable(lastViewable);
        }

    }

}
