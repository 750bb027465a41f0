package channels;

import app.player3.PlayerActivity;

import event.BufferingEvent;
import event.PauseEvent;
import event.PlayingEvent;
import event.ReadyEvent;
import event.SetupEvent;
import event.TimeEvent;

import eventtype.PlayerEvent;
import eventtype.TimeEventType;

import java.util.Arrays;
import java.util.function.BiConsumer;

import lifecycle.LifecycleEvent;
import lifecycle.OnDestroyObserver;

import listener.BufferingListener;
import listener.PauseListener;
import listener.PlayingListener;
import listener.ReadyListener;
import listener.SetupListener;
import listener.TimeListener;

import org.json.JSONObject;

/**
 * The player a plugin opened, joined to it: the Activity its host apis act on. While it is the
 * plugin's player, it sends the page's events, the time updates and the state changes to the Dart
 * side (once the plugin is initialized); it leaves the plugin when the Activity is destroyed.
 */
final class OpenPlayer implements BiConsumer<String, JSONObject>, SetupListener, BufferingListener, PauseListener,
        ReadyListener, PlayingListener, TimeListener, OnDestroyObserver {

    /** PlaybackStateTracker's state codes by name. */
    private static final String[] STATES = {null, "idle", "buffering", "playing", "paused", "complete", "error"};

    final ChannelPlugin plugin;

    final PlayerActivity activity;

    OpenPlayer(ChannelPlugin plugin, PlayerActivity activity) {
        this.plugin = plugin;
        this.activity = activity;
        activity.pageEvents = this;
        for (PlayerEvent state : new PlayerEvent[] {PlayerEvent.IDLE, PlayerEvent.BUFFER, PlayerEvent.PLAY,
                PlayerEvent.PAUSE, PlayerEvent.COMPLETE}) {
            activity.buses.playerEvents.addListener(state, this);
        }
        activity.buses.timeEvents.addListener(TimeEventType.TIME, this);
        activity.lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    private boolean reporting() {
        return plugin.player == this && plugin.eventApi != null;
    }

    /** A page event: its name and its JSON text. */
    @Override
    public void accept(String name, JSONObject json) {
        if (reporting()) {
            plugin.eventApi.onEvent(Arrays.asList(name, json.toString()), reply -> { });
        }
    }

    @Override
    public void onTime(TimeEvent event) {
        if (reporting()) {
            plugin.progressApi.onProgress(Arrays.asList(event.getPosition(), event.getDuration()), reply -> { });
        }
    }

    /** The tracker has heard the state event before this listener, which joined after it. */
    private void stateChanged() {
        if (reporting()) {
            plugin.stateApi.onState(STATES[activity.tracker.state], reply -> { });
        }
    }

    @Override
    public void onPlaying(PlayingEvent event) {
        stateChanged();
    }

    @Override
    public void onPause(PauseEvent event) {
        stateChanged();
    }

    @Override
    public void onSetup(SetupEvent event) {
        stateChanged();
    }

    @Override
    public void onBuffering(BufferingEvent event) {
        stateChanged();
    }

    @Override
    public void onReady(ReadyEvent event) {
        stateChanged();
    }

    /** Leaves the plugin: its host apis answer that no player is open. */
    void close() {
        if (plugin.player == this) {
            plugin.player = null;
        }
    }

    @Override
    public void onDestroy() {
        close();
    }
}
