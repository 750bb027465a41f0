/*
 * Publishes the current item's title, description and image link, the play and pause button
 * states, and whether the controller is enabled. These are driven by playback, buffering, ad,
 * seek, error and stop events. isBuffering is kept between events, and several handlers ask the
 * cast manager's current player whether playback is audio-only before deciding. attach sets the
 * initial text and button states from the config and registers listeners, which detach removes one
 * for one.
 */
package app.ui.controller;

import app.eventbus.AdEventBus;
import app.eventbus.CastEventBus;
import eventbus.EventBus;
import app.eventbus.PlaybackEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.ScreenModeEventBus;
import app.eventbus.SetupEventBus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.WebPlayer;
import app.player2.PlayerController;

import eventtype.AdEventType;
import app.eventtype.CastEvent;
import app.eventtype.PlayerEvent;
import app.eventtype.PlaylistEvent;
import app.eventtype.ScreenMode;
import app.eventtype.SetupEvent;

import app.cast.DefaultCastManager;

import config.PlayerConfig;

import app.events.AdBreakStartEvent;
import app.events.AdInfoEvent;
import app.events.BufferingEvent;
import app.events.PlaybackErrorEvent;
import app.events.PlaybackPausedEvent;
import app.events.PlaybackPlayingEvent;
import app.events.PlaybackStoppedEvent;
import app.events.PlaylistItemEvent;
import app.events.SeekStartedEvent;

import app.listeners.AdBreakStartListener;
import app.listeners.BufferingListener;
import app.listeners.PlaybackPlayingListener;
import app.listeners.PlayingChangedListener;
import app.listeners.PlayingStateListener;
import app.listeners.PlaybackStoppedListener;
import app.listeners.PlaylistIndexListener;
import app.listeners.PlaylistItemListener;
import app.listeners.SeekStartedListener;

/**
 * Manages playback state presentation and UI visibility for play/pause states.
 * Handles title, subtitle, and link display, along with play/pause button states.
 */
public final class PlaybackStatePresenter extends PlayerControllerBase implements
        AdBreakStartListener,
        BufferingListener,
        PlaybackPlayingListener,
        PlayingChangedListener,
        PlaylistItemListener,
        PlaybackStoppedListener,
        PlaylistIndexListener,
        PlayingStateListener,
        SeekStartedListener {
    private MutableLiveData titleData = new MutableLiveData();
    private MutableLiveData playButtonState = new MutableLiveData();
    private PlaylistEventBus seekEvents;
    private AdEventBus adEvents;
    private ScreenModeEventBus fullscreenEvents;
    private MutableLiveData subtitleData = new MutableLiveData();
    private MutableLiveData pauseButtonState = new MutableLiveData();
    private WebPlayer playerHost;
    private MutableLiveData linkData = new MutableLiveData();
    private CastEventBus castEvents;
    private PlaybackEventBus playEvents;
    /**
     * Last reported buffering state. Ad break starts and seek starts keep the controller enabled
     * while it is true.
     */
    private boolean isBuffering = false;
    /**
     * Read from the config in attach. A stopped live stream disables the controller.
     */
    private boolean isLive;
    private SetupEventBus readyEvents;

    @Override
    public final void onPlaylistIndexChanged(PlaylistItemEvent event) {
        // A null title, description or image becomes an empty string, so this path never publishes
        // null.
        String title = event.getItem().title;
        String empty = "";
        if (title == null) {
            title = "";
        }

        String rawDescription = event.getItem().description;
        String description = rawDescription;
        if (rawDescription == null) {
            description = "";
        }

        // linkData takes the item's image. A protocol-relative value starting with "//" gets
        // "https:" prepended; any other value, including an empty one, passes through unchanged.
        String rawLink = event.getItem().image;
        String link = empty;
        if (rawLink != null) {
            link = rawLink;
        }

        this.titleData.setValue(title);
        this.subtitleData.setValue(description);
        boolean protocolRelative = link.startsWith("//");
        String resolved = link;
        if (protocolRelative) {
            resolved = "https:".concat(link);
        }

        this.linkData.setValue(resolved);
    }

    public PlaybackStatePresenter(WebPlayer playerHost, PlaybackEventBus playEvents, PlaylistEventBus seekEvents, SetupEventBus readyEvents, EventBus eventBus, AdEventBus adEvents, ScreenModeEventBus fullscreenEvents, CastEventBus castEvents) {
        super(eventBus);
        this.playEvents = playEvents;
        this.seekEvents = seekEvents;
        this.adEvents = adEvents;
        this.readyEvents = readyEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.playerHost = playerHost;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        // Enabled at an ad break start when playback is audio-only or still buffering.
        PlayerController playback = (PlayerController) ((DefaultCastManager) this.playerHost.castManager).getPlayer();
        this.setEnabled(playback.isAudioOnly() || this.isBuffering);
    }

    @Override
    public final void onBufferingChanged(BufferingEvent event) {
        boolean buffering = event.isBuffering();
        this.isBuffering = buffering;
        // Only the end of buffering changes the enabled state, leaving it on just for audio-only
        // playback. The start of buffering is recorded without changing it.
        if (!buffering) {
            boolean audioOnly = false;
            if (((PlayerController) ((DefaultCastManager) this.playerHost.castManager).getPlayer()).isAudioOnly()) {
                audioOnly = true;
            }

            this.setEnabled(audioOnly);
        }

    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.isLive = config.isLive();
        this.titleData.setValue("");
        this.subtitleData.setValue("");
        this.linkData.setValue("");
        // Both button states start from the config and are later driven by onPlayingChanged.
        this.playButtonState.setValue(config.isPlayButtonShown());
        this.pauseButtonState.setValue(config.isPauseButtonShown());
        this.seekEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.seekEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.playEvents.addListener(PlayerEvent.PLAY, this);
        this.playEvents.addListener(PlayerEvent.BUFFER, this);
        this.readyEvents.addListener(SetupEvent.READY, this);
        this.readyEvents.addListener(SetupEvent.SETUP_ERROR, this);
        this.adEvents.addListener(AdEventType.BEFORE_PLAY, this);
        this.fullscreenEvents.addListener(ScreenMode.FULLSCREEN, this);
        this.castEvents.addListener(CastEvent.CAST, this);
    }

    @Override
    public final void detach() {
        super.detach();
        this.playEvents.removeListener(PlayerEvent.PLAY, this);
        this.seekEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.seekEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.readyEvents.removeListener(SetupEvent.READY, this);
        this.readyEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        this.adEvents.removeListener(AdEventType.BEFORE_PLAY, this);
        this.playEvents.removeListener(PlayerEvent.BUFFER, this);
        this.fullscreenEvents.removeListener(ScreenMode.FULLSCREEN, this);
        this.castEvents.removeListener(CastEvent.CAST, this);
    }

    @Override
    public final void release() {
        // Handlers that reach playerHost or the buses must not run after this point.
        super.release();
        this.playEvents = null;
        this.seekEvents = null;
        this.adEvents = null;
        this.readyEvents = null;
        this.fullscreenEvents = null;
        this.castEvents = null;
        this.playerHost = null;
    }

    @Override
    public final void onPlaybackPlaying(PlaybackPlayingEvent event) {
        // Playing enables the controller; pausing below disables it.
        this.setEnabled(true);
    }

    @Override
    public final void onPlaybackPaused(PlaybackPausedEvent event) {
        this.setEnabled(false);
    }

    public final LiveData getSubtitleData() {
        return this.subtitleData;
    }

    public final LiveData getLinkData() {
        return this.linkData;
    }

    public final LiveData getTitleData() {
        return this.titleData;
    }

    public final LiveData getPauseButtonState() {
        return this.pauseButtonState;
    }

    public final LiveData getPlayButtonState() {
        return this.playButtonState;
    }

    @Override
    public final void onPlayingChanged(AdInfoEvent event) {
        boolean active = event.isActive();
        // The play button shows when playback is not active and the pause button when it is, so
        // exactly one of them is true.
        this.playButtonState.setValue(active ^ true);
        this.pauseButtonState.setValue(active);
    }

    @Override
    public final void onSeekStarted(SeekStartedEvent event) {
        boolean audioOnly;
        if (((PlayerController) ((DefaultCastManager) this.playerHost.castManager).getPlayer()).isAudioOnly()) {
            audioOnly = true;
        } else {
            audioOnly = false;
        }

        // Same rule as an ad break start: stays enabled for audio-only playback or while
        // buffering.
        this.setEnabled(audioOnly || this.isBuffering);
    }

    @Override
    public final void onPlaybackError(PlaybackErrorEvent event) {
        // After an error, the controller stays enabled only for audio-only playback.
        this.setEnabled(((PlayerController) ((DefaultCastManager) this.playerHost.castManager).getPlayer()).isAudioOnly());
    }

    @Override
    public final void onPlaybackStopped(PlaybackStoppedEvent event) {
        // A stop keeps the controller enabled unless the stream is live.
        this.setEnabled(this.isLive ^ true);
    }
}
