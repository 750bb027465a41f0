/*
 * Keeps a snapshot of player state by registering on many event buses in its constructor and
 * overwriting fields as events arrive. Handlers store position, duration, playlist, playback rate,
 * quality levels, captions, controls visibility and fullscreen, and set the integer state to a
 * fixed code for each event; several handlers only check for a null event. reset restores defaults
 * and reloads the playlist from the model. resetTimes clears only state, position and duration.
 * Other code reads the public fields directly and gets whatever the last handled event left there.
 */
package app.player;

import config.PlayerConfig;

import eventbus.AdEventBus;
import eventbus.AudioTrackEventBus;
import eventbus.BufferEventBus;
import eventbus.CaptionEventBus;
import eventbus.EventBus;
import eventbus.FullscreenEventBus;
import eventbus.LevelEventBus;
import eventbus.PlayerEventBus;
import eventbus.PlaylistEventBus;
import eventbus.SetupEventBus;
import eventbus.TimeEventBus;
import eventbus.VolumeEventBus;

import eventtype.AdEventType;
import eventtype.AudioTrackEventType;
import eventtype.BufferEventType;
import eventtype.CaptionsEventType;
import eventtype.ControlBarEventType;
import eventtype.FullscreenEventType;
import eventtype.PlayerEvent;
import eventtype.PlaylistEventType;
import eventtype.QualityEventType;
import eventtype.SetupEventType;
import eventtype.TimeEventType;
import eventtype.VolumeEventType;

import java.util.List;
import java.util.Objects;

import event.AdBreakStartEvent;
import event.AdInfoEvent;
import event.AdPlayingEvent;
import event.AdProgressEvent;
import event.AdResumedEvent;
import event.AudioSelectEvent;
import event.AudioTrackEvent;
import event.BufferingEvent;
import event.CaptionSelectEvent;
import event.CaptionsEvent;
import event.CaptionsListEvent;
import event.CompleteEvent;
import event.ControlsVisibilityEvent;
import event.FinishEvent;
import event.FullscreenEvent;
import event.LevelsEvent;
import event.PauseEvent;
import event.PlaybackRateEvent;
import event.PlayingEvent;
import event.PlaylistEvent;
import event.PlaylistItemEvent;
import event.PositionEvent;
import event.ProviderStateEvent;
import event.QualityLevelsEvent;
import event.ReadyEvent;
import event.SeekableEvent;
import event.SetupEvent;
import event.SourceChangedEvent;
import event.TimeEvent;

import listener.AdBreakStartListener;
import listener.AdInfoListener;
import listener.AdPlayingListener;
import listener.AdProgressListener;
import listener.AdResumedListener;
import listener.AudioSelectListener;
import listener.AudioTrackListener;
import listener.BufferingListener;
import listener.CaptionSelectListener;
import listener.CaptionsListListener;
import listener.CaptionsListener;
import listener.CompleteListener;
import listener.ControlsVisibilityListener;
import listener.FinishListener;
import listener.FullscreenListener;
import listener.LevelsListener;
import listener.PauseListener;
import listener.PlaybackRateListener;
import listener.PlayingListener;
import listener.PlaylistItemChangedListener;
import listener.PlaylistListener;
import listener.PositionListener;
import listener.ProviderStateListener;
import listener.QualityLevelsListener;
import listener.ReadyListener;
import listener.SeekableListener;
import listener.SetupListener;
import listener.SourceChangedListener;
import listener.TimeListener;

import playlist.FeedItem;

public final class PlaybackStateTracker implements PlaylistItemChangedListener, PauseListener, AdBreakStartListener, CompleteListener, PositionListener, LevelsListener, AudioTrackListener, AdProgressListener, AdInfoListener, AdPlayingListener, ReadyListener, FullscreenListener, FinishListener, SetupListener, CaptionsListener, ProviderStateListener, SourceChangedListener, CaptionSelectListener, BufferingListener, AudioSelectListener, AdResumedListener, PlayingListener, PlaybackRateListener, CaptionsListListener, PlaylistListener, QualityLevelsListener, TimeListener, SeekableListener, ControlsVisibilityListener, PlaybackListener {
    /**
     * Written only by onFullscreen and read through isFullscreen.
     */
    private boolean fullscreen;
    /**
     * Holds the last TimeEvent duration. It is zeroed on an item change, reset and resetTimes, and
     * getBufferedTime returns it.
     */
    private double duration;
    /**
     * Filled from the tracks of a CaptionsListEvent in onCaptionsList, not by any audio track
     * handler.
     */
    public List audioTracks;
    /**
     * Set by onCaptions and set to null on an item change and on reset.
     */
    public List captions;
    /**
     * Starts from the model's hasControls, then follows each ControlsVisibilityEvent; reset takes
     * it from the model again.
     */
    public boolean controlsVisible;
    public List playlist;
    /**
     * Supplies the starting controls flag and the playlist that reset restores; its uiConfig must
     * not be null.
     */
    public PlayerConfig model;
    public List qualityLevels;
    /**
     * Starts at 1.0 and returns to 1.0 on reset.
     */
    public double playbackRate;
    /**
     * Written by both onTime and onPosition, so the value from whichever event arrived last wins.
     */
    public double position;
    /**
     * Starts at 1 and returns to 1 on reset and resetTimes; each handler below writes a fixed
     * code.
     */
    public int state;
    /**
     * Holds the index from the last PlaylistItemEvent; reset sets it to 0.
     */
    public int playlistIndex;
    /** As the "mute" key last said. */
    public boolean muted;

    /**
     * This object is registered for every listed event type and is never removed in this class, so
     * it keeps receiving events for as long as the buses hold it.
     */
    public PlaybackStateTracker(PlayerEventBus playerEventBus, AdEventBus adEventBus, AudioTrackEventBus audioTrackEventBus, BufferEventBus bufferEventBus, CaptionEventBus captionEventBus, PlaylistEventBus playlistEventBus, LevelEventBus levelEventBus, TimeEventBus timeEventBus, VolumeEventBus volumeEventBus, EventBus eventBus, FullscreenEventBus fullscreenEventBus, SetupEventBus setupEventBus, PlayerConfig playerConfig) {
        // state codes: 1 idle, 2 buffering, 3 playing, 4 paused, 5 complete, 6 error.
        this.state = 1;
        this.playbackRate = 1.0d;
        this.model = playerConfig;
        // Throws NullPointerException for a config without uiConfig, before any listener is
        // registered.
        Objects.requireNonNull(playerConfig.uiConfig);
        this.controlsVisible = this.model.hasControls();
        playerEventBus.addListener(PlayerEvent.BUFFER, this);
        captionEventBus.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        captionEventBus.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        fullscreenEventBus.addListener(FullscreenEventType.FULLSCREEN, this);
        playerEventBus.addListener(PlayerEvent.IDLE, this);
        playerEventBus.addListener(PlayerEvent.PAUSE, this);
        playerEventBus.addListener(PlayerEvent.PLAY, this);
        playerEventBus.addListener(PlayerEvent.COMPLETE, this);
        playerEventBus.addListener(PlayerEvent.ERROR, this);
        setupEventBus.addListener(SetupEventType.SETUP_ERROR, this);
        playlistEventBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistEventBus.addListener(PlaylistEventType.PLAYLIST, this);
        timeEventBus.addListener(TimeEventType.TIME, this);
        timeEventBus.addListener(TimeEventType.SEEKED, this);
        levelEventBus.addListener(QualityEventType.LEVELS, this);
        levelEventBus.addListener(QualityEventType.VISUAL_QUALITY, this);
        audioTrackEventBus.addListener(AudioTrackEventType.AUDIO_TRACKS, this);
        audioTrackEventBus.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        volumeEventBus.addListener(VolumeEventType.MUTE, this);
        volumeEventBus.addListener(VolumeEventType.VOLUME, this);
        playerEventBus.addListener(PlayerEvent.PLAYBACK_RATE_CHANGED, this);
        eventBus.addListener(ControlBarEventType.CONTROLBAR_VISIBILITY, this);
        bufferEventBus.addListener(BufferEventType.BUFFER_CHANGE, this);
        levelEventBus.addListener(QualityEventType.LEVELS_CHANGED, this);
        adEventBus.addListener(AdEventType.AD_PLAY, this);
        adEventBus.addListener(AdEventType.AD_PAUSE, this);
        adEventBus.addListener(AdEventType.AD_COMPLETE, this);
        adEventBus.addListener(AdEventType.AD_TIME, this);
    }

    @Override
    public final void onSetup(SetupEvent setupEvent) {
        // Setup records code 3, the same code that onAdPlaying sets and that provider state 3
        // gives.
        this.state = 3;
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        // Position and duration are replaced together on each time event.
        this.position = timeEvent.getPosition();
        this.duration = timeEvent.getDuration();
    }

    @Override
    public final void onSeekable(SeekableEvent seekableEvent) {
        // Like onLevels, onAudioTrack, onCaptionSelect, onAdInfo, onAdProgress and onAdBreakStart,
        // this handler throws only on a null event and stores nothing.
        Objects.requireNonNull(seekableEvent);
    }

    @Override
    public final void onControlsVisibility(ControlsVisibilityEvent controlsVisibilityEvent) {
        this.controlsVisible = controlsVisibilityEvent.isVisible();
    }

    @Override
    public final void onPlaying(PlayingEvent playingEvent) {
        // Records code 1, the value the constructor, reset and resetTimes also use.
        this.state = 1;
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        this.fullscreen = fullscreenEvent.isFullscreen();
    }

    @Override
    public final void onProviderState(ProviderStateEvent providerStateEvent) {
        // Provider state 3 maps to 3 (playing); every other provider state maps to 5 (complete).
        this.state = providerStateEvent.getState() != 3 ? 5 : 3;
    }

    @Override
    public final void onBuffering(BufferingEvent bufferingEvent) {
        // Buffering records code 4, the same code onAdResumed sets.
        this.state = 4;
    }

    @Override
    public final void onQualityLevels(QualityLevelsEvent qualityLevelsEvent) {
        this.qualityLevels = qualityLevelsEvent.getLevels();
    }

    @Override
    public final void onLevels(LevelsEvent levelsEvent) {
        Objects.requireNonNull(levelsEvent);
    }

    @Override
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        // Only the list reference changes; playlistIndex keeps its value until the next item
        // change or reset.
        this.playlist = playlistEvent.getPlaylist();
    }

    @Override
    public final void onPlaylistItemChanged(PlaylistItemEvent playlistItemEvent) {
        // A new item zeroes the times and drops the captions, so readers see no values from the
        // previous item until the next time or captions event.
        this.playlistIndex = playlistItemEvent.getIndex();
        this.captions = null;
        this.position = 0.0d;
        this.duration = 0.0d;
    }

    @Override
    public final void onPlaybackRate(PlaybackRateEvent playbackRateEvent) {
        this.playbackRate = playbackRateEvent.getPlaybackRate();
    }

    @Override
    public final void onAudioTrack(AudioTrackEvent audioTrackEvent) {
        Objects.requireNonNull(audioTrackEvent);
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent captionsListEvent) {
        this.audioTracks = captionsListEvent.getTracks();
    }

    @Override
    public final void onAudioSelect(AudioSelectEvent audioSelectEvent) {
        Objects.requireNonNull(audioSelectEvent);
        // muted comes from the audio select event; no volume or mute handler in this class writes
        // it.
        this.muted = audioSelectEvent.isMuted();
    }

    @Override
    public final void onPosition(PositionEvent positionEvent) {
        // Only the position changes; duration keeps the value from the last TimeEvent.
        this.position = positionEvent.getPosition();
    }

    @Override
    public final void onCaptionSelect(CaptionSelectEvent captionSelectEvent) {
        Objects.requireNonNull(captionSelectEvent);
    }

    /**
     * Does nothing, so a source change leaves every field as it was.
     */
    @Override
    public final void onSourceChanged(SourceChangedEvent sourceChangedEvent) {
    }

    @Override
    public final void onFinish(FinishEvent finishEvent) {
        // onFinish and onComplete both record code 6.
        this.state = 6;
    }

    @Override
    public final void onCaptions(CaptionsEvent captionsEvent) {
        this.captions = captionsEvent.getCaptions();
    }

    /**
     * Records code 4.
     */
    @Override
    public final void onAdResumed(AdResumedEvent adResumedEvent) {
        // An ad pause records 4 (paused).
        this.state = 4;
    }

    @Override
    public final void onAdPlaying(AdPlayingEvent adPlayingEvent) {
        // Ad playback records 3 (playing) for the content state.
        this.state = 3;
    }

    @Override
    public final void onPause(PauseEvent pauseEvent) {
        // Pause records code 2, a code that no other handler uses.
        this.state = 2;
    }

    @Override
    public final void onComplete(CompleteEvent completeEvent) {
        this.state = 6;
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        // Ready records code 5, the same code onProviderState gives for any provider state other
        // than 3.
        this.state = 5;
    }

    @Override
    public final void onAdInfo(AdInfoEvent adInfoEvent) {
        Objects.requireNonNull(adInfoEvent);
    }

    @Override
    public final void onAdProgress(AdProgressEvent adProgressEvent) {
        Objects.requireNonNull(adProgressEvent);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        Objects.requireNonNull(adBreakStartEvent);
    }

    /**
     * Sets state 1, loads the model's playlist at index 0, takes controls from hasControls, sets
     * the rate to 1.0, drops captions and zeroes the times. qualityLevels, audioTracks, muted and
     * fullscreen keep their values.
     */
    public final void reset() {
        this.state = 1;
        this.playlist = this.model.playlist;
        this.playlistIndex = 0;
        List list = this.playlist;
        if (list != null && list.size() > this.playlistIndex) {
            List list2 = this.playlist;
            int i = this.playlistIndex;
            FeedItem item = (FeedItem) list2.get(i);
        }
        // Throws NullPointerException if the model's uiConfig is null when reset runs.
        Objects.requireNonNull(this.model.uiConfig);
        this.controlsVisible = this.model.hasControls();
        this.playbackRate = 1.0d;
        this.captions = null;
        this.position = 0.0d;
        this.duration = 0.0d;
    }

    /**
     * Unlike reset, leaves the playlist, index, captions, rate and controls flag unchanged.
     */
    public final void resetTimes() {
        this.state = 1;
        this.position = 0.0d;
        this.duration = 0.0d;
    }

    /**
     * Returns the stored duration, which is 0 after an item change, reset or resetTimes.
     */
    public final double getBufferedTime() {
        return this.duration;
    }

    public final boolean isFullscreen() {
        return this.fullscreen;
    }
}
