/*
 * Keeps the player state in the model's MutableLiveData, written here by attach and the page event
 * handlers and read by playPause to choose between pause and play on the page controller. attach
 * sets the state to IDLE and subscribes to the PLAY, PAUSE, BUFFER, IDLE and COMPLETE keys. detach
 * drops the same five keys, and release clears the bus, so calls go attach, detach, then release.
 */
package app.ui.controller;

import androidx.lifecycle.MutableLiveData;

import app.eventbus.CastEventBus;
import app.events.BufferingEvent;
import app.events.PlaybackCompleteEvent;
import app.events.PlaybackPlayingEvent;
import app.listeners.BufferingListener;
import app.listeners.PlaybackCompleteListener;
import app.listeners.PlaybackPlayingListener;
import app.player.WebPlayer;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player.controls.ControlBarManager;
import app.player.controls.ToggleGroup;
import app.player.controls.ToggleTarget;
import app.player.model.ToggleModel;
import app.player.repository.ControlRepository;
import app.player.ui.UiModel;
import app.ui.ads.PipController;
import config.PlayerConfig;
import event.PlayingEvent;
import eventbus.AdEventBus;
import eventbus.EventBus;
import eventbus.FullscreenEventBus;
import eventbus.PlayerEventBus;
import eventbus.PlaylistEventBus;
import eventbus.SetupEventBus;
import eventbus.TimeEventBus;
import eventtype.PlayerEvent;
import events.PauseEvent;
import listener.PlayingListener;
import listeners.OnPauseListener;
import uistate.PlayerState;

/**
 * The center controls. They follow the group's show and hide, hide while an overlay covers them,
 * and keep the shared ToggleModel's player state in step with the page's play, pause, buffer, idle
 * and complete events, which the control bar reads.
 */
public final class CenterControlsMenu extends ConditionalToggleController implements PlaybackPlayingListener, OnPauseListener,
        BufferingListener, PlayingListener, PlaybackCompleteListener {
    public boolean pipModeEnabled;
    public PipController.PipStateListener pipStateListener;
    /** The cast button's way to the cast menu. */
    public final ControlBarManager.CastMenuListener castMenuListener;
    /**
     * The same object as model.state, so each write here reaches every observer of the shared
     * model.
     */
    private final MutableLiveData state;
    /**
     * Not final because release sets it to null; attach or detach after release would throw a
     * NullPointerException.
     */
    private PlayerEventBus playerEvents;
    /**
     * playPause casts this to JwPlayerController, so the value passed in must be one.
     */
    private final InstreamEvents controller;

    public CenterControlsMenu(ToggleModel model, ControlRepository repository, WebPlayer player, InstreamEvents controller, UiModel uiModel,
            SetupEventBus setupEvents, EventBus events, PlayerEventBus playerEvents, PlaylistEventBus playlistEvents, TimeEventBus timeEvents,
            AdEventBus adEvents, FullscreenEventBus fullscreenEvents, CastEventBus castEvents, ToggleGroup toggleGroup, ToggleTarget target,
            AdBreakViewModel adBreak, ControlBarManager.CastMenuListener castMenuListener) {
        super(events, target, model, toggleGroup);
        this.state = model.state;
        this.playerEvents = playerEvents;
        this.castMenuListener = castMenuListener;
        this.controller = controller;
    }

    /** The play/pause button: pauses while playing, plays otherwise. */
    public void playPause() {
        // Only PLAYING leads to pause; PAUSED, LOADING, IDLE, or null before any attach all lead
        // to play.
        if (state.getValue() == PlayerState.PLAYING) {
            ((JwPlayerController) controller).pause();
        } else {
            ((JwPlayerController) controller).play();
        }
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);
        // Reset before subscribing so a state left from an earlier attach isn't shown until the
        // first page event arrives.
        state.setValue(PlayerState.IDLE);
        // Each key added here has a matching removal in detach.
        playerEvents.addListener(PlayerEvent.PLAY, this);
        playerEvents.addListener(PlayerEvent.PAUSE, this);
        playerEvents.addListener(PlayerEvent.BUFFER, this);
        playerEvents.addListener(PlayerEvent.IDLE, this);
        playerEvents.addListener(PlayerEvent.COMPLETE, this);
    }

    @Override
    public void detach() {
        super.detach();
        // Must name the same five keys as attach, or this object stays subscribed after detach.
        playerEvents.removeListener(PlayerEvent.PLAY, this);
        playerEvents.removeListener(PlayerEvent.PAUSE, this);
        playerEvents.removeListener(PlayerEvent.BUFFER, this);
        playerEvents.removeListener(PlayerEvent.IDLE, this);
        playerEvents.removeListener(PlayerEvent.COMPLETE, this);
    }

    @Override
    public void release() {
        super.release();
        playerEvents = null;
    }

    @Override
    public void onPlaybackPlaying(PlaybackPlayingEvent event) {
        state.setValue(PlayerState.PLAYING);
    }

    @Override
    public void onPause(PauseEvent event) {
        state.setValue(PlayerState.PAUSED);
    }

    @Override
    public void onBufferingChanged(BufferingEvent event) {
        // Only the start of buffering changes the state; when buffering stops it stays LOADING
        // until a play, pause, idle or complete event.
        if (event.isBuffering()) {
            state.setValue(PlayerState.LOADING);
        }
    }

    /** The idle key's event. */
    @Override
    public void onPlaying(PlayingEvent event) {
        // Idle and complete both end in IDLE, so the next playPause calls play.
        state.setValue(PlayerState.IDLE);
    }

    @Override
    public void onPlaybackComplete(PlaybackCompleteEvent event) {
        state.setValue(PlayerState.IDLE);
    }
}
