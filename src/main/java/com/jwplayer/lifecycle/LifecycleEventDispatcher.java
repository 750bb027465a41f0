/*
 * Keeps, for each lifecycle moment, an ordered list of observers, and fans each dispatched moment
 * out to them. Observers are plain Objects and are matched by instanceof against the pause,
 * resume, stop and destroy interfaces from two packages. dispatch also records an androidx
 * Lifecycle.State that getLifecycle exposes through a read-only Lifecycle. Hosts must call
 * addObserver before the moment they care about, and must call dispatch from their own callbacks.
 */
package com.jwplayer.lifecycle;

import app.lifecycle.OnStopObserver;
import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import lifecycle.LifecyclePauseObserver;
import lifecycle.LifecycleResumeObserver;
import lifecycle.OnDestroyObserver;
import lifecycle.OnPauseObserver;
import lifecycle.OnResumeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the host's lifecycle to the observers registered for each moment, in the order they were
 * added. Each observer is told through every observer type it implements for that moment.
 */
public final class LifecycleEventDispatcher {
    /**
     * The EnumMap is keyed by moment, and a list exists only after an observer has been added for
     * that moment.
     */
    private final Map<LifecycleEvent, List<Object>> observers = new EnumMap<>(LifecycleEvent.class);
    /**
     * Stays INITIALIZED until the first dispatch.
     */
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    /**
     * A Lifecycle view over the state field, for code that expects an androidx Lifecycle and only
     * reads its state.
     */
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Throws so that no androidx observer is accepted: dispatch only ever walks the
            // observers map, so one accepted here would never be called.
            throw new UnsupportedOperationException("observers register with addObserver(LifecycleEvent, Object)");
        }

        // Nothing to remove, since addObserver above never stores anything.
        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }
    };

    /**
     * The host's state as the moments dispatched so far tell it: RESUMED after ON_RESUME, STARTED
     * after ON_PAUSE, CREATED after ON_STOP, DESTROYED after ON_DESTROY.
     */
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final void addObserver(LifecycleEvent event, Object observer) {
        // Creates the list for this moment on the first add, and reuses it afterwards.
        List<Object> list = observers.computeIfAbsent(event, e -> new ArrayList<>());
        // Uses equals, so adding the same observer twice for one moment calls it once. The same
        // object may still be registered under several moments.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Called by the host Activity from its own lifecycle callbacks.
     */
    public final void dispatch(LifecycleEvent event) {
        // Indexes by ordinal, which relies on LifecycleEvent declaring ON_PAUSE, ON_RESUME,
        // ON_STOP and ON_DESTROY in that order. For example, ON_STOP has ordinal 2 and gives
        // CREATED, and a constant beyond index 3 would throw ArrayIndexOutOfBoundsException.
        state = new Lifecycle.State[]{Lifecycle.State.STARTED, Lifecycle.State.RESUMED, Lifecycle.State.CREATED,
                Lifecycle.State.DESTROYED}[event.ordinal()];
        List<Object> list = observers.get(event);
        // The state was set before this return, so getLifecycle reflects a moment even when no one
        // observes it.
        if (list == null) {
            return;
        }
        // Iterates over a copy, so observers added during a callback are not called this round and
        // no ConcurrentModificationException can arise.
        for (Object observer : new ArrayList<>(list)) {
            // An observer that implements several types for one moment receives each call, in the
            // order written below.
            switch (event) {
                case ON_PAUSE:
                    if (observer instanceof OnPauseObserver) {
                        ((OnPauseObserver) observer).onPause();
                    }
                    if (observer instanceof app.lifecycle.OnPauseObserver) {
                        ((app.lifecycle.OnPauseObserver) observer).onHostPause();
                    }
                    if (observer instanceof LifecyclePauseObserver) {
                        ((LifecyclePauseObserver) observer).onLifecyclePause();
                    }
                    break;
                case ON_RESUME:
                    if (observer instanceof OnResumeObserver) {
                        ((OnResumeObserver) observer).onResume();
                    }
                    if (observer instanceof app.lifecycle.OnResumeObserver) {
                        ((app.lifecycle.OnResumeObserver) observer).onHostResume();
                    }
                    if (observer instanceof LifecycleResumeObserver) {
                        ((LifecycleResumeObserver) observer).onLifecycleResume();
                    }
                    break;
                // Stop has a single observer type, and no state change beyond CREATED.
                case ON_STOP:
                    if (observer instanceof OnStopObserver) {
                        ((OnStopObserver) observer).onHostStop();
                    }
                    break;
                case ON_DESTROY:
                    if (observer instanceof OnDestroyObserver) {
                        ((OnDestroyObserver) observer).onDestroy();
                    }
                    if (observer instanceof app.lifecycle.OnDestroyObserver) {
                        ((app.lifecycle.OnDestroyObserver) observer).onHostDestroy();
                    }
                    if (observer instanceof DestroyObserver) {
                        ((DestroyObserver) observer).release();
                    }
                    break;
            }
        }
    }
}
