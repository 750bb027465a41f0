package app.ui.controller;

import app.eventbus.AdEventBus;
import app.eventbus.CastEventBus;
import eventbus.EventBus;
import app.eventbus.PlaybackEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.ScreenModeEventBus;
import app.eventbus.SetupEventBus;

import androidx.lifecycle.LiveData;

import app.player.WebPlayer;
import app.playback.PlaybackController;

import app.eventtype.AdEvent2;
import app.eventtype.CastEvent;
import app.eventtype.PlayerEvent;
import app.eventtype.PlaylistEvent;
import app.eventtype.ScreenMode;
import app.eventtype.SetupEvent;

import app.provider.PlayerProvider;

import app.config.PlayerConfig;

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
    private androidx.lifecycle.r_2 titleData = new androidx.lifecycle.r_2();
    private androidx.lifecycle.r_2 playButtonState = new androidx.lifecycle.r_2();
    private PlaylistEventBus seekEvents;
    private AdEventBus adEvents;
    private ScreenModeEventBus fullscreenEvents;
    private androidx.lifecycle.r_2 subtitleData = new androidx.lifecycle.r_2();
    private androidx.lifecycle.r_2 pauseButtonState = new androidx.lifecycle.r_2();
    private WebPlayer playerHost;
    private androidx.lifecycle.r_2 linkData = new androidx.lifecycle.r_2();
    private CastEventBus castEvents;
    private PlaybackEventBus playEvents;
    private boolean isBuffering = false;
    private boolean isLive;
    private SetupEventBus readyEvents;

    @Override
    public final void onPlaylistIndexChanged(PlaylistItemEvent event) {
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

        String rawLink = event.getItem().image;
        String link = empty;
        if (rawLink != null) {
            link = rawLink;
        }

        this.titleData.m(title);
        this.subtitleData.m(description);
        androidx.lifecycle.r_2 target = this.linkData;
        boolean protocolRelative = link.startsWith("//");
        String resolved = link;
        if (protocolRelative) {
            resolved = "https:".concat(link);
        }

        target.m(resolved);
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
        PlaybackController playback = (PlaybackController) ((PlayerProvider) this.playerHost.playerProvider).getPlayback();
        this.setEnabled(playback.hasOnlyAudio() || this.isBuffering);
    }

    @Override
    public final void onBufferingChanged(BufferingEvent event) {
        boolean buffering = event.isBuffering();
        this.isBuffering = buffering;
        if (!buffering) {
            boolean audioOnly = false;
            if (((PlaybackController) ((PlayerProvider) this.playerHost.playerProvider).getPlayback()).hasOnlyAudio()) {
                audioOnly = true;
            }

            this.setEnabled(audioOnly);
        }

    }

    /**
     * Text values are reset to empty strings on each attach, so a previous item's text does not
     * carry over. Button states start from the config.
     */
    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.isLive = config.isLive();
        this.titleData.m("");
        this.subtitleData.m("");
        this.linkData.m("");
        this.playButtonState.m(config.isPlayButtonShown());
        this.pauseButtonState.m(config.isPauseButtonShown());
        this.seekEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.seekEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.playEvents.addListener(PlayerEvent.PLAY, this);
        this.playEvents.addListener(PlayerEvent.BUFFER, this);
        this.readyEvents.addListener(SetupEvent.READY, this);
        this.readyEvents.addListener(SetupEvent.SETUP_ERROR, this);
        this.adEvents.addListener(AdEvent2.BEFORE_PLAY, this);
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
        this.adEvents.removeListener(AdEvent2.BEFORE_PLAY, this);
        this.playEvents.removeListener(PlayerEvent.BUFFER, this);
        this.fullscreenEvents.removeListener(ScreenMode.FULLSCREEN, this);
        this.castEvents.removeListener(CastEvent.CAST, this);
    }

    @Override
    public final void release() {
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
        this.playButtonState.m(active ^ true);
        this.pauseButtonState.m(!active);
    }

    @Override
    public final void onSeekStarted(SeekStartedEvent event) {
        boolean audioOnly;
        if (((PlaybackController) ((PlayerProvider) this.playerHost.playerProvider).getPlayback()).hasOnlyAudio()) {
            audioOnly = true;
        } else {
            audioOnly = false;
        }

        this.setEnabled(audioOnly || this.isBuffering);
    }

    @Override
    public final void onPlaybackError(PlaybackErrorEvent event) {
        this.setEnabled(((PlaybackController) ((PlayerProvider) this.playerHost.playerProvider).getPlayback()).hasOnlyAudio());
    }

    @Override
    public final void onPlaybackStopped(PlaybackStoppedEvent event) {
        this.setEnabled(this.isLive ^ true);
    }
}
