/*
 * Runs one ExoPlayer-backed playback for an event bridge: page commands such as setSource, load,
 * play, seek and volume arrive as method calls, and player callbacks for state, timeline, cues,
 * metadata, errors and video size become events sent through the inherited EventEmitter (bridge)
 * or posted on event buses. setSource and init fill in the source key, start time, config and
 * autoplay request, and loadInternal hands these to the PlayerManager host. The host later calls
 * onPlayerCreated, which attaches the adapter, registers listeners on its relay and builds the
 * caption and track managers. resetPlayer undoes that attachment before each reload. Live flags,
 * the live offset and the seek range come from onTimelineChanged and are read by getDurationMs,
 * getPositionMs and seek.
 */
package app.player2;

import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.player.text.AdData;

import app.player3.AudioTrackManager;
import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;
import app.player3.PlayerEventRelay;
import app.engine.PlayerHost;
import app.player3.PlayerManager;
import app.player.EventEmitter;
import app.player.PlaybackStateTracker;
import app.player.TimeUpdater;

import captionevents.CaptionEventType;

import webview.captions.CaptionsBridge;


import controls.ControlsHost;

import cues.CueEvent;

import errorcodes.ErrorCode;
import errorcodes.ErrorCodes;

import errors.ErrorStore;

import eventbus.EventBus;
import eventbus.EventPoster;
import eventbus.PlaybackEventBus;

import media.playlist.events.PlaybackEventType;
import media.playlist.events.SeekRangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleListener;
import lifecycle.MediaPlayer;
import lifecycle.PlayerListener;

import listeners.AppStateListener;
import listeners.CueListener;
import listeners.ErrorListener;
import listeners.StateListener;
import listeners.VideoSizeListener;

import media.CaptionCue;
import media.CaptionTrack;
import media.MediaItemInfo;
import media.CueConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.ConfigParser;

import playback.Playback;
import playback.PlayerContext;

import playlist.PlaylistSource;

import quality.QualityLevel;

import errors.ErrorReporter;
import reporting.SourceReporter;
import reporting.TrackReporter;

import timeline.TimeRange;

import player.Player;

import subtitles.CaptionsManager;

import metadata.MetadataHandler;

import java.nio.charset.StandardCharsets;

import tracking.AudioSelector;
import tracking.QualityTracker;
import tracking.StateTracker;

/**
 * Every player callback interface is implemented on this one object, so the same instance is
 * registered on the adapter's relay as player-event, timeline, cue, playback-parameter and
 * metadata listener, and on the host and lifecycle dispatcher.
 */
public class PlayerController extends BasePlayer implements Playback, LifecycleListener, MediaPlayer, PlayerListener, Player.Listener, AppStateListener, ErrorListener, CueListener, StateListener, VideoSizeListener, MetadataHandler {
    private final AdData adData;
    private CaptionsManager captionsManager;
    private String audioGroupId;
    private AudioSelector audioSelector;
    private EventForwarder eventForwarder;
    private PlaybackEventBus eventBus;
    private final ConfigParser configParser;
    /**
     * In time-shift mode this is both the reported position and the seek target. The starting
     * value -25000 also serves as a marker: onTimelineChanged replaces it with the window's
     * default position only while it still holds exactly -25000.
     */
    public long liveOffsetMs;
    /**
     * True only while the stream is live and its default position is past 120000 ms. It flips the
     * sign conventions of getDurationMs and resolveSeekPosition.
     */
    public boolean isTimeShifting;
    private final Handler handler;
    /**
     * Start offset in milliseconds handed to startPlayback. It is -1 when setSource received no
     * start time.
     */
    private long startTimeMs;
    private CaptionsBridge captionsBridge;
    private CueConverter cueConverter;
    private EventBus captionBus;
    /**
     * Parsed source config, or null when parsing failed. It is rebuilt both by init from a JSON
     * object and by setSource from the config string.
     */
    private MediaItemInfo manifestInfo;
    public boolean isLive;
    private final PlayerHost playerHost;
    /**
     * Default position of the first timeline window in milliseconds. seek restores liveOffsetMs to
     * this when jumping to the live edge.
     */
    private long defaultPositionMs;
    private final PlaybackStateTracker playbackState;
    private final Listener listener;
    private final TrackReporter trackReporter;
    private final SourceReporter sourceReporter;
    private final StateTracker stateTracker;
    private EventBus fullscreenBus;
    /**
     * Cleared by onPause and set again once a ready state arrives with playWhenReady. While it is
     * false, buffering is not reported as state 4.
     */
    private boolean shouldResume;
    private final TimeUpdater timeUpdater;
    private AudioTrackManager trackSelector;
    private ErrorReporter errorReporter;
    private QualityTracker videoQualityTracker;
    /**
     * Side-loaded caption tracks, only those of kind 1, with their file URLs encoded. loadInternal
     * passes them to startPlayback.
     */
    private List subtitleTracks;
    /**
     * Deferred calls queued while the app is in the background. onResume runs only the newest one
     * and discards the rest.
     */
    private List pendingActions;
    public Player sourceInfo;
    private int sourceIndex;
    /**
     * Autoplay request from setSource, read and written only under this object's lock. While it is
     * set, load skips the session handoff and onTimelineChanged skips its range reports; play
     * clears it.
     */
    private boolean playRequested;
    private float playbackSpeed;
    /**
     * Makes sendItemLoaded fire once per load. load resets it, and the first ready state sets it.
     */
    private boolean hasReportedStart;
    private PlaybackSession playbackSession;
    /**
     * Set by seek and cleared by reportSeekEnd, so sendSeeked fires once, on the next ready or
     * ended state.
     */
    private boolean isSeeking;
    /**
     * Set by init when the source JSON has an "adType" key. For such sources onTimelineChanged
     * does not post SEEK_RANGE events.
     */
    private boolean isAdRequest;
    private boolean isInBackground;
    /**
     * Last range built by onTimelineChanged. play re-sends it to the bridge and the event bus.
     */
    private TimeRange seekRange;
    public PlayerAdapter player;
    private boolean isMuted;
    /**
     * Volume to restore on unmute. volume() also updates it while muted, so unmuting applies the
     * latest requested level.
     */
    private float savedVolume;
    /**
     * When false, seeking to the live-offset target does an ordinary seekTo instead of
     * seekToDefaultPosition. A null constructor argument keeps it true.
     */
    private boolean liveSeekToDefault;

    public interface Listener {
    }

    /**
     * Stores collaborators and sets the defaults that resetPlayer later restores. It subscribes to
     * the pause, resume and destroy lifecycle events and makes this object the TimeUpdater's
     * player, so periodic time updates read positions from here.
     */
    public PlayerController(AdData adData, LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, PlayerHost playerHost, PlaybackStateTracker playbackStateTracker, TrackReporter trackReporter, Listener listener, QualityTracker qualityTracker, ErrorReporter errorReporter, SourceReporter sourceReporter, ConfigParser configParser, AudioSelector audioSelector, Boolean seekToDefault, CaptionsBridge captionsBridge, CueConverter cueConverter, EventBus captionEventBus, EventBus fullscreenEventBus, TimeUpdater timeUpdater, EventEmitter eventEmitter, PlayerContext playerContext, PlaybackSession playbackSession, PlaybackEventBus eventBus, StateTracker stateTracker) {
        super(eventEmitter, playerContext);
        this.pendingActions = new ArrayList();
        this.audioGroupId = null;
        this.startTimeMs = -1L;
        this.sourceIndex = 0;
        this.playbackSpeed = 1.0f;
        this.liveOffsetMs = -25000L;
        this.shouldResume = true;
        this.isMuted = false;
        this.savedVolume = 1.0f;
        this.liveSeekToDefault = true;
        this.playbackState = playbackStateTracker;
        this.adData = adData;
        this.handler = handler;
        this.playerHost = playerHost;
        this.listener = listener;
        this.trackReporter = trackReporter;
        this.videoQualityTracker = qualityTracker;
        this.errorReporter = errorReporter;
        this.sourceReporter = sourceReporter;
        this.configParser = configParser;
        this.captionsBridge = captionsBridge;
        this.audioSelector = audioSelector;
        this.cueConverter = cueConverter;
        this.captionBus = captionEventBus;
        this.fullscreenBus = fullscreenEventBus;
        this.eventBus = eventBus;
        this.stateTracker = stateTracker;
        if (seekToDefault != null) {
            // Only a non-null flag overrides the default of true.
            this.liveSeekToDefault = seekToDefault.booleanValue();
        }
        this.timeUpdater = timeUpdater;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        timeUpdater.player = this;
        this.playbackSession = playbackSession;
    }

    /**
     * Sends state 3, registers for host callbacks, then asks the PlayerManager to start playback
     * with the current source key, start offset, config, speed, side-loaded tracks and autoplay
     * flag. Callers run resetPlayer first because that removes the host listener that is re-added
     * here.
     */
    private void loadInternal(boolean playWhenReady) {
        String sourceKey = getSourceKey();
        int sourceType = this.sourceType;
        long startMs = this.startTimeMs;
        String str = this.providerId;
        this.bridge.sendState(str, 3);
        ((PlayerManager) this.playerHost).addListener(this);
        PlayerManager playerManager = (PlayerManager) this.playerHost;
        MediaItemInfo sourceConfig = this.manifestInfo;
        float speed = this.playbackSpeed;
        List list = this.subtitleTracks;
        boolean playRequested = isPlayRequested();
        // startMs comes from startTimeMs, which setSource fills from the requested start time; -1
        // means none.
        playerManager.startPlayback(sourceKey, playWhenReady, startMs, true, sourceType, sourceConfig, speed, list, playRequested);
    }

    /**
     * Sends sendSeeked, with the position in seconds (12500 ms becomes 12.5), only if a seek is
     * pending, and clears the flag first so repeated ready states do not repeat it.
     */
    private void reportSeekEnd() {
        if (this.isSeeking) {
            this.isSeeking = false;
            this.bridge.sendSeeked(this.providerId, getPositionMs() / 1000.0d);
        }
    }

    private synchronized boolean isPlayRequested() {
        return this.playRequested;
    }

    /**
     * Converts seconds to milliseconds, and a negative position counts back from the end. Off
     * live, -10 with a 60000 ms duration gives 50000, and positive values are capped at the
     * duration. While time-shifting, getDurationMs is negative, so its magnitude is used: -30
     * against -3600000 gives 3570000, and positive values pass through uncapped.
     * So do they on plain live (-1000) and while the duration is unknown (-1).
     */
    private long resolveSeekPosition(float seekPosition) {
        // Float seconds are truncated to whole milliseconds: 1.2345 s gives 1234 ms.
        long positionMs = (long) (seekPosition * 1000.0f);
        long durationMs = getDurationMs();
        if (this.isTimeShifting) {
            // Example: -30 s gives -30000 ms, and abs(-3600000) + -30000 = 3570000.
            return positionMs < 0 ? Math.abs(durationMs) + positionMs : positionMs;
        }
        // The durationMs < 0 test lets live (-1000) and unknown durations pass positive targets
        // through uncapped.
        return positionMs < 0 ? durationMs + positionMs : durationMs < 0 ? positionMs : Math.min(positionMs, durationMs);
    }

    /**
     * Returns the live flags and offset to their starting values, releases the host (clearing it
     * only when shouldClear is true) and detaches from the adapter's listener relay. After this,
     * player is null, so getters return 0 and most commands do nothing until onPlayerCreated runs
     * again.
     */
    private void resetPlayer(boolean shouldClear) {
        this.isTimeShifting = false;
        this.isLive = false;
        this.defaultPositionMs = 0L;
        this.liveOffsetMs = -25000L;
        ((PlayerManager) this.playerHost).release(shouldClear);
        ((PlayerManager) this.playerHost).removeListener(this);
        if (this.player != null) {
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removePlayerEventListener(this);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removeTimelineListener(this);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removeCueListener(this);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removePlayerEventListener(this.eventForwarder);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removePlaybackParametersListener(this);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removeAnalyticsListener(this.eventForwarder);
            // Nulling the reference is what the getters, pause, mute, volume and seek check to
            // tell whether an adapter is attached.
            this.player = null;
        }
        // Clearing the group makes the next onVideoSizeChanged rebuild the audio track list even
        // if the group is unchanged.
        this.audioGroupId = null;
    }

    @Override
    public final void onPlayerCreated(PlayerAdapter player) {
        this.player = player;
        if (player instanceof ExoPlayerAdapter) {
            QualityTracker qualityTracker = this.videoQualityTracker;
            ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) player;
            // reset runs before the new adapter is assigned, so the tracker holds nothing from a
            // previous player.
            qualityTracker.reset();
            qualityTracker.player = exoPlayerAdapter;
        }
        // The forwarder captures providerId and sourceInfo at this moment, so setSourceInfo and
        // init should run before the player is created.
        this.eventForwarder = new EventForwarder(this.player, this.bridge, this.errorReporter, this.audioSelector, this.providerId, this.sourceInfo, this.stateTracker);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addPlayerEventListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addTimelineListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addPlayerEventListener(this.videoQualityTracker);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addCueListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addAnalyticsListener(this.eventForwarder);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addPlayerEventListener(this.eventForwarder);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).addPlaybackParametersListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).setMetadataListener(this);
        // Keep the caption label that was selected for the previous player, if any
        String captionLabel = this.adData.getDefaultCaptionLabel();
        // The previous manager's selected label wins over the ad data's default, but only when its
        // index is within the track list and the label is not null.
        CaptionsManager previousCaptions = this.captionsManager;
        if (previousCaptions != null) {
            List tracks = previousCaptions.tracks;
            int index = previousCaptions.currentIndex;
            if (index >= 0 && index < tracks.size()) {
                String label = ((CaptionTrack) tracks.get(index)).getLabel();
                if (label != null) {
                    captionLabel = label;
                }
            }
        }
        CaptionsManager captions = this.captionsManager = new CaptionsManager(this.adData, this.player, this.captionsBridge, captionLabel);
        AudioTrackManager audioTrackManager = this.trackSelector = new AudioTrackManager(this.player, this.bridge, this.providerId, captions, this.adData, this.handler);
        TrackReporter trackReporter = this.trackReporter;
        if (trackReporter != null) {
            trackReporter.trackManager = audioTrackManager;
        }
        // Applies the tracked mute state to the new player. mute only acts once player is set, so
        // this has to follow the assignment above.
        mute(this.playbackState.muted);
        this.bridge.sendPlayerAttached(this.providerId);
    }

    @Override
    public final synchronized void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        if (playbackParameters == null) {
            PlayerAdapter playerAdapter = this.player;
            if (playerAdapter != null) {
                ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) playerAdapter;
                Objects.requireNonNull(exoPlayerAdapter);
                PlaybackParameters defaultParameters = new PlaybackParameters(1.0f);
                exoPlayerAdapter.exoPlayer.setPlaybackParameters(defaultParameters);
            }
            return;
        }
        float speed = playbackParameters.speed;
        // Stored so the next loadInternal restarts at the same speed.
        this.playbackSpeed = speed;
        this.bridge.sendPlaybackRate(this.providerId, speed);
    }

    @Override
    public final void onCues(List list) {
        Objects.requireNonNull(this.cueConverter);
        ArrayList arrayList = new ArrayList();
        for (Cue cue : (List<Cue>) list) {
            arrayList.add(new CaptionCue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.line, cue.lineType, cue.lineAnchor, cue.position, cue.positionAnchor, cue.size, cue.windowColorSet, cue.windowColor, cue.textSizeType, cue.textSize, cue.verticalType, cue.shearDegrees));
        }
        EventPoster poster = this.captionBus;
        CaptionEventType eventType = CaptionEventType.CAPTION_TEXT;
        poster.post(eventType, new CueEvent(this.sourceInfo, arrayList));
        this.fullscreenBus.post(eventType, new CueEvent(this.sourceInfo, arrayList));
    }

    @Override
    public final void onResume() {
        this.isInBackground = false;
        if (this.pendingActions.isEmpty()) {
            return;
        }
        List list = this.pendingActions;
        Runnable runnable = (Runnable) list.get(list.size() - 1);
        this.handler.post(runnable);
        this.pendingActions.clear();
    }

    @Override
    public final void onPlayerError(Exception exc) {
        // Two paths follow. A source error caused at any depth by BehindLiveWindowException
        // rebuilds the player and reloads with autoplay. Any other error is mapped to a code,
        // stored under a fresh id and reported to both the bridge and the controls' error handler.
        exc.printStackTrace();
        if (exc instanceof ExoPlaybackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) exc;
            boolean behindLiveWindow = false;
            // Type 0 is ExoPlayer's source-error type, and getSourceException may only be called
            // for that type, hence the guard.
            if (exoPlaybackException.type == 0) {
                // Walks the cause chain, so a wrapped BehindLiveWindowException is also caught.
                for (Throwable cause = exoPlaybackException.getSourceException(); cause != null; cause = cause.getCause()) {
                    if (cause instanceof BehindLiveWindowException) {
                        behindLiveWindow = true;
                        break;
                    }
                }
            }
            if (behindLiveWindow) {
                // Fell behind the live window: rebuild the player and load again
                ((ExoPlayerAdapter) this.player).reloadSource();
                resetPlayer(true);
                loadInternal(true);
                return;
            }
        }
        ErrorCode errorCode = ErrorCodes.fromException(exc);
        EventEmitter eventEmitter = this.bridge;
        String str = this.providerId;
        int code = errorCode.code;
        int type = errorCode.type;
        // The exception is kept in a shared store under a sequential id, and only that id crosses
        // the bridge. If the store's next id is 5, the error is saved as 5, reported as 5, and the
        // counter becomes 6.
        ErrorStore errorStore = CueEvent.errorStore;
        errorStore.entries.put(errorStore.nextId, exc);
        int errorId = errorStore.nextId;
        errorStore.nextId = errorId + 1;
        eventEmitter.sendError(str, type, code, errorId);
        ((ControlsHost) this.listener).errorHandler.onError(exc);
    }

    @Override
    public final synchronized long getDurationMs() {
        PlayerAdapter playerAdapter = this.player;
        // No player gives 0. Live without time-shift gives -1000. Time-shift gives the negated
        // duration, so a 3600000 ms window reports -3600000. Otherwise the plain duration is
        // returned. Callers tell the cases apart by sign.
        long durationMs = playerAdapter != null ? this.isLive ? !this.isTimeShifting ? -1000L : ((ExoPlayerAdapter) playerAdapter).getDuration() * (-1) : this.isTimeShifting ? ((ExoPlayerAdapter) playerAdapter).getDuration() * (-1) : ((ExoPlayerAdapter) playerAdapter).getDuration() : 0L;
        return durationMs;
    }

    @Override
    public final void onPause() {
        // Marks background mode and stops buffering from being reported until a ready-and-playing
        // state sets shouldResume again.
        this.shouldResume = false;
        this.isInBackground = true;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void deactivate() {
        ((PlayerManager) this.playerHost).maybeReleaseDrm();
    }

    @Override
    public final void release() {
        // Unlike stop, this also cancels the pending periodic time update so none fires after
        // release.
        resetPlayer(true);
        TimeUpdater timeUpdater = this.timeUpdater;
        timeUpdater.handler.removeCallbacks(timeUpdater.updateTask);
    }

    @Override
    public final PlayerHost getPlayerHost() {
        return this.playerHost;
    }

    @Override
    public int getBufferPercentage() {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter != null) {
            return ((ExoPlayerAdapter) playerAdapter).exoPlayer.getBufferedPercentage();
        }
        return 0;
    }

    @Override
    public final synchronized long getPositionMs() {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter == null) {
            return 0L;
        }
        // In time-shift mode the tracked offset is returned instead of the player position, so it
        // reflects the last seek or the window default rather than moving playback.
        return this.isTimeShifting ? this.liveOffsetMs : ((ExoPlayerAdapter) playerAdapter).getCurrentPosition();
    }

    @Override
    public final synchronized long getCurrentTimeMs() {
        PlayerAdapter playerAdapter = this.player;
        // Unlike getPositionMs, this always reads the player position, even in time-shift mode.
        return playerAdapter != null ? ((ExoPlayerAdapter) playerAdapter).getCurrentPosition() : 0L;
    }

    @Override
    public void load() {
        // loadInternal sends LOADING.
        // With no autoplay pending, this provider takes over the session now. An autoplay load
        // leaves that to play().
        if (!isPlayRequested()) {
            ((ControlsHost) this.listener).reset();
            PlaybackSession playbackSession = this.playbackSession;
            Playback playback = playbackSession.activeProvider;
            if (playback != null && playback != this) {
                playback.deactivate();
            }
            playbackSession.activeProvider = this;
        }
        // Clearing these before the reload makes the next ready state report sendItemLoaded again
        // and drops any pending seeked report.
        this.hasReportedStart = false;
        this.isSeeking = false;
        resetPlayer(true);
        // Loads without playWhenReady. Playback starts later through play().
        loadInternal(false);
    }

    @Override
    public void setSourceInfo(Player sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        PlayerAdapter playerAdapter = this.player;
        // Reads ExoPlayer's own current state, which may differ from the state argument. 3 is
        // ExoPlayer's ready state, checked together with getPlayWhenReady below.
        int playerState = playerAdapter == null ? 1 : ((ExoPlayerAdapter) playerAdapter).exoPlayer.getPlaybackState();
        if (!playWhenReady) {
            TimeUpdater timeUpdater = this.timeUpdater;
            timeUpdater.handler.removeCallbacks(timeUpdater.updateTask);
        }
        if (((ExoPlayerAdapter) this.player).exoPlayer.getPlayWhenReady() && playerState == 3) {
            this.timeUpdater.sendTimeUpdate();
        }
        if (state == 3) {
            reportSeekEnd();
            int trackedState = this.playbackState.state;
            // Sends state 2 when the tracked state is 4 or 2 and the player is ready but not set
            // to play.
            if ((trackedState == 4 || trackedState == 2) && !playWhenReady) {
                this.bridge.sendState(this.providerId, 2);
            }
            String str = this.providerId;
            if (!this.hasReportedStart) {
                this.hasReportedStart = true;
                this.bridge.sendItemLoaded(str);
            }
            if (playWhenReady) {
                this.stateTracker.onReady();
                ((ControlsHost) this.listener).onPlaying();
                AudioTrackManager audioTrackManager = this.trackSelector;
                PlayerAdapter trackPlayer = audioTrackManager.playerHolder = this.player;
                // Track lists are built only once per track manager. Because onPlayerCreated makes
                // a new manager, each new player builds them again on its first playing ready
                // state.
                if (!audioTrackManager.ready) {
                    ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) trackPlayer;
                    List videoFormats = exoPlayerAdapter.getFormats(0);
                    List audioFormats = exoPlayerAdapter.getFormats(1);
                    List textFormats = exoPlayerAdapter.getFormats(2);
                    ArrayList videoList = (ArrayList) videoFormats;
                    // Setup waits until at least one video or audio format is known. If both lists
                    // are empty, ready stays false and the next ready-and-playing state retries.
                    if (videoList.size() > 0 || ((ArrayList) audioFormats).size() > 0) {
                        audioTrackManager.updateVideoTracks(videoFormats);
                        // With video formats present, audio tracks are left to onVideoSizeChanged,
                        // which filters them by the variant's audio group. Audio-only streams get
                        // the full list here.
                        if (videoList.size() == 0) {
                            audioTrackManager.retryCount = 0;
                            audioTrackManager.updateAudioTracks(audioFormats);
                        }
                        CaptionsManager captions = audioTrackManager.captionsManager;
                        ((ExoPlayerAdapter) captions.player).resetSubtitles();
                        captions.setTracks(textFormats);
                        if (captions.tracks.size() > 1) {
                            List tracks = captions.tracks;
                            int currentIndex = captions.currentIndex;
                            captions.listener.sendCaptionsList(tracks, currentIndex);
                        }
                        PlayerAdapter captionsPlayer = captions.player;
                        int selectedIndex = captions.selectedIndex;
                        ((ExoPlayerAdapter) captionsPlayer).selectTrack(2, selectedIndex);
                        if (captions.selectedIndex != -1) {
                            ((ExoPlayerAdapter) captions.player).showSubtitles();
                        }
                        audioTrackManager.ready = true;
                    }
                }
                this.bridge.sendState(this.providerId, 1);
            }
            // Ready and playing re-arms shouldResume after a background pause. Ready and paused
            // keeps whatever value it had.
            this.shouldResume = playWhenReady || this.shouldResume;
            return;
        }
        // Buffering is reported only while resuming is allowed and no autoplay request is pending.
        if (state == 2 && this.shouldResume && !isPlayRequested()) {
            this.bridge.sendState(this.providerId, 4);
        } else if (state == 4) {
            reportSeekEnd();
            this.bridge.sendState(this.providerId, 6);
            // Completion also stops periodic time updates, so the final position does not keep
            // being sent.
            this.stateTracker.onComplete();
            TimeUpdater timeUpdater2 = this.timeUpdater;
            timeUpdater2.handler.removeCallbacks(timeUpdater2.updateTask);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter instanceof ExoPlayerAdapter) {
            ExoPlayerAdapter exoPlayerAdapter = (ExoPlayerAdapter) playerAdapter;
            List videoFormats = exoPlayerAdapter.getFormats(0);
            int currentIndex = exoPlayerAdapter.currentQualityIndex;
            Format videoFormat = exoPlayerAdapter.exoPlayer.getVideoFormat();
            Metadata metadata = videoFormat.metadata;
            // The first audio group announced by an HLS variant of the current video format
            String groupId = "";
            if (metadata != null && metadata.length() > 0) {
                search:
                for (int i = 0; i < videoFormat.metadata.length(); i++) {
                    Metadata.Entry entry = videoFormat.metadata.get(i);
                    if (entry instanceof HlsTrackMetadataEntry) {
                        for (HlsTrackMetadataEntry.VariantInfo variantInfo : ((HlsTrackMetadataEntry) entry).variantInfos) {
                            if (variantInfo.audioGroupId != null) {
                                groupId = variantInfo.audioGroupId;
                                break search;
                            }
                        }
                    }
                }
            }
            if (!groupId.equals(this.audioGroupId)) {
                this.audioGroupId = groupId;
                AudioTrackManager audioTrackManager = this.trackSelector;
                List audioFormats = ((ExoPlayerAdapter) audioTrackManager.playerHolder).getFormats(1);
                audioTrackManager.retryCount = 0;
                // No group and some audio formats means all audio formats are offered. Otherwise
                // only formats whose HLS metadata names the same group are kept, which for an
                // empty group with no formats gives an empty list.
                if (groupId.isEmpty() && ((ArrayList) audioFormats).size() > 0) {
                    audioTrackManager.updateAudioTracks(audioFormats);
                } else {
                    ArrayList arrayList = new ArrayList();
                    for (Format format : (ArrayList<Format>) audioFormats) {
                        Metadata formatMetadata = format.metadata;
                        if (formatMetadata != null && formatMetadata.length() > 0) {
                            for (int i = 0; i < format.metadata.length(); i++) {
                                Metadata.Entry entry = format.metadata.get(i);
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    String entryGroupId = ((HlsTrackMetadataEntry) entry).groupId;
                                    if (entryGroupId != null && entryGroupId.equals(groupId)) {
                                        arrayList.add(format);
                                    }
                                }
                            }
                        }
                    }
                    audioTrackManager.updateAudioTracks(arrayList);
                }
            }
            int index = 0;
            while (true) {
                ArrayList videoList = (ArrayList) videoFormats;
                if (index >= videoList.size()) {
                    return;
                }
                Format format = (Format) videoList.get(index);
                boolean isOtherIndex = currentIndex != index;
                // A match needs equal width, height and bitrate. Each bitrate is the average one,
                // or the peak one when the average is 0 or below, so a format with average -1 and
                // peak 800000 compares as 800000.
                if (format.height == videoFormat.height && format.width == videoFormat.width) {
                    int bitrate = format.averageBitrate;
                    if (bitrate <= 0) {
                        bitrate = format.peakBitrate;
                    }
                    int currentBitrate = videoFormat.averageBitrate;
                    if (currentBitrate <= 0) {
                        currentBitrate = videoFormat.peakBitrate;
                    }
                    // Reports only when the match is at a different index than the stored one. The
                    // stored index is updated first, so a repeat event at the same quality sends
                    // nothing.
                    if (bitrate == currentBitrate && isOtherIndex) {
                        exoPlayerAdapter.currentQualityIndex = index;
                        QualityLevel qualityLevel = this.trackSelector.findMatchingTrack(videoFormat);
                        if (qualityLevel != null) {
                            AudioTrackManager audioTrackManager2 = this.trackSelector;
                            audioTrackManager2.callback.sendVisualQuality(audioTrackManager2.playerId, true, qualityLevel, "AUTO");
                        }
                        return;
                    }
                }
                index++;
            }
        }
    }

    @Override
    public void destroy() {
        resetPlayer(true);
        TimeUpdater timeUpdater = this.timeUpdater;
        timeUpdater.handler.removeCallbacks(timeUpdater.updateTask);
    }

    @Override
    public void init(String sourceData, String sourceKey, int sourceType) {
        this.manifestInfo = null;
        try {
            JSONObject jSONObject = new JSONObject(sourceData);
            this.manifestInfo = this.configParser.parse(jSONObject);
            this.isAdRequest = jSONObject.has("adType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.providerId = sourceKey;
        // Stores the third argument as this provider's playlist position. setSource compares it
        // with the playlist's current item index to decide autoStart.
        this.sourceIndex = sourceType;
    }

    @Override
    public boolean isAudioFile() {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter == null) {
            return false;
        }
        List audioFormats = ((ExoPlayerAdapter) playerAdapter).getFormats(1);
        List videoFormats = ((ExoPlayerAdapter) this.player).getFormats(0);
        List textFormats = ((ExoPlayerAdapter) this.player).getFormats(2);
        // True only for a source with audio formats and neither video nor text formats.
        // isAudioOnly ignores text formats.
        return !((ArrayList) audioFormats).isEmpty() && ((ArrayList) videoFormats).isEmpty() && ((ArrayList) textFormats).isEmpty();
    }

    @Override
    public void mute(boolean muted) {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter == null) {
            return;
        }
        this.isMuted = muted;
        if (muted) {
            this.savedVolume = ((ExoPlayerAdapter) playerAdapter).exoPlayer.getVolume();
            ((ExoPlayerAdapter) this.player).exoPlayer.setVolume(0.0f);
        } else {
            ((ExoPlayerAdapter) playerAdapter).exoPlayer.setVolume(this.savedVolume);
        }
    }

    public final boolean isAudioOnly() {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter == null) {
            return false;
        }
        List audioFormats = ((ExoPlayerAdapter) playerAdapter).getFormats(1);
        List videoFormats = ((ExoPlayerAdapter) this.player).getFormats(0);
        return !((ArrayList) audioFormats).isEmpty() && ((ArrayList) videoFormats).isEmpty();
    }

    @Override
    public void pause() {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter != null) {
            ((ExoPlayerAdapter) playerAdapter).exoPlayer.setPlayWhenReady(false);
            this.bridge.sendState(this.providerId, 2);
        }
    }

    @Override
    public void play() {
        PlaybackSession playbackSession = this.playbackSession;
        Playback playback = playbackSession.activeProvider;
        if (playback != null && playback != this) {
            playback.deactivate();
        }
        playbackSession.activeProvider = this;
        ((PlayerManager) this.playerHost).resetSession();
        boolean playWhenReady = false;
        if (isPlayRequested()) {
            ((ControlsHost) this.listener).reset();
            synchronized (this) {
                // Clearing under the lock pairs with isPlayRequested, so later timeline and state
                // callbacks see that the autoplay request has been consumed.
                this.playRequested = false;
            }
        }
        if (this.seekRange != null) {
            // The bridge always gets a range starting at 0 and ending at seekRange.end.
            this.bridge.sendSeekableRange(this.providerId, 0L, this.seekRange.end);
            this.eventBus.post(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(this.sourceInfo, this.seekRange));
        }
        if (this.player != null) {
            ((PlayerManager) this.playerHost).hideControls();
            PlayerAdapter playerAdapter = this.player;
            if (this.isInBackground) {
                ((PlaylistSource) this.sourceInfo).onBackgroundPlayback();
            } else {
                playWhenReady = true;
            }
            ((ExoPlayerAdapter) playerAdapter).exoPlayer.setPlayWhenReady(playWhenReady);
        } else {
            ((PlayerManager) this.playerHost).hideControls();
            // resetPlayer(false) releases without clearing the host before loading a fresh player.
            resetPlayer(false);
            if (this.isInBackground) {
                ((PlaylistSource) this.sourceInfo).onBackgroundPlayback();
            } else {
                playWhenReady = true;
            }
            loadInternal(playWhenReady);
        }
        if (this.isInBackground) {
            ((PlaylistSource) this.sourceInfo).onBackgroundPlayback();
            // Only the newest queued call is run by onResume, so repeated background plays leave
            // just one effective entry.
            this.pendingActions.add(new androidx.activity.PlayerControllerCall(this, 4));
        }
    }

    @Override
    public void seek(float seekPosition) {
        this.isSeeking = true;
        long targetMs = resolveSeekPosition(seekPosition);
        // liveOffsetMs / 1000 is whole-second long division, and the result goes through the same
        // resolution as the target. With the starting value -25000 this gives -25, and while
        // time-shifting against a -3600000 duration it gives 3575000.
        long liveOffsetTargetMs = resolveSeekPosition(this.liveOffsetMs / 1000);
        if (this.player == null || targetMs >= Long.MAX_VALUE) {
            return;
        }
        // A time-shift seek that lands exactly on the live-offset target jumps to ExoPlayer's
        // default position and resets the tracked offset to defaultPositionMs, unless
        // liveSeekToDefault is off.
        if (this.isTimeShifting && targetMs == liveOffsetTargetMs && this.liveSeekToDefault) {
            this.liveOffsetMs = this.defaultPositionMs;
            this.bridge.sendSeeking(this.providerId);
            ((ExoPlayerAdapter) this.player).exoPlayer.seekToDefaultPosition();
            return;
        }
        this.bridge.sendSeeking(this.providerId);
        // The absolute value is used both for the seek and as the new offset, so a negative
        // resolved target still gives a non-negative position.
        long absoluteMs = Math.abs(targetMs);
        ((ExoPlayerAdapter) this.player).exoPlayer.seekTo(absoluteMs);
        this.liveOffsetMs = absoluteMs;
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        // Index 1 is the track kind handled as audio here. setCurrentQuality uses 0 and
        // setSubtitlesTrack uses 2.
        this.trackSelector.onTrackSelected(1, index);
    }

    @Override
    public void setCurrentQuality(int index) {
        this.trackSelector.onTrackSelected(0, index);
    }

    @Override
    public void setPlaybackRate(float playbackRate) {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackRate);
            ((ExoPlayerAdapter) playerAdapter).exoPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void setSource(String source, String mediaType, String config, float currentTime, boolean autoPlay, float playbackSpeed) {
        super.setSource(source, mediaType, config, currentTime, autoPlay, playbackSpeed);
        this.audioGroupId = null;
        Integer num = 0;
        if (((PlaylistSource) this.sourceInfo).getCurrentItem() != null) {
            Integer itemIndex = ((PlaylistSource) this.sourceInfo).getCurrentItem().index;
            if (itemIndex == null) {
                itemIndex = 0;
            }
            num = itemIndex;
        }
        // Autoplay counts only when this provider's index from init matches the playlist's current
        // item, where no current item or a null index counts as 0. Example: autoplay with
        // sourceIndex 2 and current item 2 sets autoStart, and with current item 1 it does not.
        this.stateTracker.autoStart = autoPlay && this.sourceIndex == num.intValue();
        setSourceKey(this.urlEncoder.encode(source));
        this.playbackSpeed = playbackSpeed;
        // Seconds become milliseconds and -1 stays -1: 12.5 gives 12500. The int cast bounds the
        // offset to the int range.
        this.startTimeMs = currentTime != -1.0f ? (int) (currentTime * 1000.0f) : -1L;
        MediaItemInfo sourceConfig = null;
        this.manifestInfo = null;
        try {
            sourceConfig = this.configParser.parse(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.manifestInfo = sourceConfig;
        // When config parsing fails, manifestInfo ends up null and subtitleTracks keeps whatever
        // list an earlier source left.
        if (sourceConfig != null) {
            ArrayList arrayList = new ArrayList();
            for (CaptionTrack track : (List<CaptionTrack>) sourceConfig.getTracks()) {
                if (track.getKind() == 1) {
                    CaptionTrack.Builder builder = new CaptionTrack.Builder(track);
                    builder.setFile(this.urlEncoder.encode(track.getFile()));
                    arrayList.add(builder.build());
                }
            }
            this.subtitleTracks = arrayList;
        }
        synchronized (this) {
            // Written last, under the lock, so readers never see the new autoplay request before
            // the rest of the source state is in place.
            this.playRequested = autoPlay;
        }
    }

    /**
     * Each batch of timed metadata goes to the page as a JSON array: an ID3 text frame as its id
     * and value, an event message as its data's text.
     */
    @Override
    public void handleMetadata(Metadata metadata) {
        JSONArray entries = new JSONArray();
        try {
            for (int i = 0; i < metadata.length(); i++) {
                Metadata.Entry entry = metadata.get(i);
                JSONObject json = new JSONObject();
                if (entry instanceof TextInformationFrame) {
                    json.put("id", ((TextInformationFrame) entry).id).put("value", ((TextInformationFrame) entry).value);
                } else if (entry instanceof EventMessage) {
                    json.put("messageData", new String(((EventMessage) entry).messageData, StandardCharsets.UTF_8));
                }
                entries.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when a JSONException stopped the loop, in which case it carries only the
        // entries built so far.
        this.bridge.sendMetadata(this.providerId, entries.toString());
    }

    @Override
    public void setSubtitlesTrack(int index) {
        AudioTrackManager audioTrackManager = this.trackSelector;
        // Before the first player is created there is no track manager, so the request is dropped.
        if (audioTrackManager != null) {
            audioTrackManager.onTrackSelected(2, index);
        }
    }

    @Override
    public void stop() {
        resetPlayer(true);
    }

    @Override
    public void volume(float volume) {
        PlayerAdapter playerAdapter = this.player;
        if (playerAdapter == null) {
            return;
        }
        this.savedVolume = volume;
        if (!this.isMuted) {
            ((ExoPlayerAdapter) playerAdapter).exoPlayer.setVolume(volume);
        }
        this.bridge.sendVolume(this.providerId, volume);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest) {
        if (timeline.isEmpty()) {
            return;
        }
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(0, window);
        this.defaultPositionMs = window.getDefaultPositionMs();
        // For live windows the first argument is the default position, for others the duration.
        // Both are cut to whole seconds: 3600500 ms gives 3600.
        TimeRange seekRange = new TimeRange((window.isLive ? window.getDefaultPositionMs() : window.getDurationMs()) / 1000, window.getDefaultPositionMs() / 1000);
        this.seekRange = seekRange;
        if (!isPlayRequested()) {
            EventEmitter eventEmitter = this.bridge;
            String str = this.providerId;
            Objects.requireNonNull(this.seekRange);
            eventEmitter.sendSeekableRange(str, 0L, this.seekRange.end);
        }
        if (manifest instanceof HlsManifest) {
            // An HLS media playlist without an end tag counts as live, and a dynamic DASH manifest
            // counts as live. Any other manifest counts as not live.
            this.isLive = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            this.isLive = ((DashManifest) manifest).dynamic;
        } else {
            this.isLive = false;
        }
        // Example: a live window with a default position of 3600000 ms is time-shifted, while one
        // at 90000 ms is not.
        boolean timeShifting = this.isLive && this.defaultPositionMs > 120000;
        this.isTimeShifting = timeShifting;
        if (timeShifting && this.liveOffsetMs == -25000) {
            // Seconds are turned back into milliseconds, so a 3600500 ms default becomes an offset
            // of 3600000. Later timelines keep the offset set by seek, because it no longer equals
            // -25000.
            this.liveOffsetMs = this.seekRange.defaultPosition * 1000;
        }
        // While autoplay is pending, play re-sends this range itself, and ad sources never post
        // it.
        if (this.isAdRequest || isPlayRequested()) {
            return;
        }
        this.eventBus.post(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(this.sourceInfo, this.seekRange));
    }
}
