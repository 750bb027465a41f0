/*
 * Maps the eight player-state keys to the listener class each one accepts. A caller can use it to
 * look up which interface a listener must implement for a given key.
 */
package eventtype;

import listener.BufferingListener;
import listener.FinishListener;
import listener.PauseListener;
import listener.PlaybackRateListener;
import listener.PlayingListener;
import listener.ReadyListener;
import listener.SetupListener;
import listeners.SetupCompleteListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum PlayerEvent implements EventType {

    /**
     * The pairs do not follow the key names: buffer takes PauseListener, pause takes
     * BufferingListener and play takes SetupListener. Those last two match the first branch that
     * PauseEvent and PlayEvent test in deliver.
     */
    BUFFER("buffer", PauseListener.class),
    COMPLETE("complete", ReadyListener.class),
    ERROR("error", FinishListener.class),
    FIRST_FRAME("firstFrame", SetupCompleteListener.class),
    IDLE("idle", PlayingListener.class),
    PAUSE("pause", BufferingListener.class),
    PLAY("play", SetupListener.class),
    PLAYBACK_RATE_CHANGED("playbackRateChanged", PlaybackRateListener.class);

    private final String name;
    private final Class listenerType;

    PlayerEvent(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    /**
     * Returns the key string, such as "firstFrame", rather than name().
     */
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
