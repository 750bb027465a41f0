/*
 * Turns player, playlist, ad, caption and seek events into LiveData values that the control UI
 * observes, and forwards user actions such as seek, pause, fullscreen, caption and overlay changes
 * to the playback controller and the page bridge. The constructor creates every LiveData empty,
 * attach registers this instance on each event bus and seeds starting values, detach unregisters,
 * and release drops the bus and collaborator references, so calls must follow that order. Every
 * request to show or hide the controls passes through the overridden setEnabled, which combines
 * the request with the ad-break and ad-repository state. Handlers share a few plain fields:
 * adPlaying, pendingResume, the playlist index and size, and currentIndex.
 */
package app.ui.controller;


import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.JsPlayerBridge;
import app.player.WebPlayer;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player.bridge.SubtitleTrackSelector;
import app.player.controls.ControlBarManager;
import app.player.controls.ToggleGroup;
import app.player.controls.ToggleTarget;
import app.related.RelatedFeedManager;
import compat.Ordinals;
import config.PlayerConfig;
import cue.Cue;
import eventbus.AdEventBus;
import eventbus.BufferEventBus;
import eventbus.CaptionEventBus;
import eventbus.EventBus;
import eventbus.FullscreenEventBus;
import eventbus.MediaEventBus;
import eventbus.MuteEventBus;
import eventbus.PlaylistEventBus;
import eventbus.SeekEventBus;
import eventbus.SeekRangeEventBus;
import eventbus.SetupEventBus;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.AdInfoEvent;
import events.AdStartEvent;
import events.BufferChangedEvent;
import events.CaptionSelectEvent;
import events.CaptionsListEvent;
import events.CastStateChangedEvent;
import events.CuesRequestEvent;
import events.ItemChangedEvent;
import events.ItemPreparedEvent;
import events.PlayRequestedEvent;
import events.PlaylistEndedEvent;
import events.PlaylistLoadedEvent;
import events.PlaylistSizeChangedEvent;
import events.ResumeRequestedEvent;
import events.SeekPositionChangedEvent;
import events.SeekRangeChangedEvent;
import events.SetupCompleteEvent;
import events.TimeChangedEvent;
import eventtype.AdEventType;
import eventtype.BufferEvent;
import eventtype.CaptionEvent;
import eventtype.MuteEvent;
import eventtype.PlayerEvent;
import eventtype.PlaylistEvent;
import eventtype.ScreenMode;
import eventtype.SeekEvent;
import eventtype.SetupEvent;
import feed.ItemsUpdate;
import app.player.analytics.MenuHook;
import app.player.chapters.ChapterProvider;
import listeners.AdBreakEndListener;
import listeners.AdBreakStartListener;
import listeners.BufferChangedListener;
import listeners.CueListener;
import listeners.CastStateChangedListener;
import listeners.ItemChangedListener;
import listeners.PauseRequestedListener;
import listeners.PlayEventListener;
import listeners.PlayRequestedListener;
import listeners.PlaybackListener;
import listeners.PlayerReadyListener;
import listeners.PlaylistIndexChangedListener;
import listeners.PlaylistLoadedEventListener;
import listeners.PlaylistLoadedListener;
import listeners.PlaylistSizeChangedListener;
import listeners.ProgressListener;
import listeners.RelatedFeedListener;
import listeners.RepeatChangedListener;
import listeners.ResumeRequestedListener;
import listeners.SetupCompleteListener;
import listeners.TimeChangedListener;
import media.MediaItem;
import media.playlist.events.PlaybackEventType;
import media.playlist.events.SeekRangeEvent;
import media.playlist.events.SeekRangeListener;
import model.StreamType;
import app.player.model.ToggleModel;
import app.cast.DefaultCastManager;
import relatedevents.RelatedItemEvent;
import timeline.TimeRange;
import media.CaptionTrack;
import app.player.menu.MenuType;
import app.player.repository.ControlRepository;
import app.player.ui.UiModel;
import app.util.SharedFlag;
import uistate.PlayerState;
import uistate.UnusedEvent;
import app.player2.PlayerController;
import webview.captions.ChannelHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is registered on many buses in attach, and each bus calls back the listener method
 * for the event types it was registered for.
 */
public final class PlayerViewModel extends ConditionalToggleController implements
    SeekRangeListener, UnusedEvent.Listener, PauseRequestedListener, PlayEventListener,
    ResumeRequestedListener, PlaybackListener, PlaylistLoadedListener, RepeatChangedListener,
    RelatedFeedListener, BufferChangedListener, PlayRequestedListener, PlaylistSizeChangedListener,
    PlaylistLoadedEventListener, PlaylistIndexChangedListener, PlayerReadyListener, TimeChangedListener,
    AdBreakStartListener, AdBreakEndListener, CastStateChangedListener,
    ProgressListener, SetupCompleteListener, ItemChangedListener, CueListener,
    RelatedFeedManager.RelatedListener {

    private SeekEventBus seekEvents;
    private PlaylistEventBus playlistEvents;
    private MuteEventBus muteEvents;
    private MediaEventBus mediaEvents;
    private CaptionEventBus captionEvents;
    private BufferEventBus bufferEvents;
    private SetupEventBus setupEvents;
    private AdEventBus adEvents;
    private SeekRangeEventBus seekRangeEvents;
    /**
     * Cast to the concrete controller type wherever pause or seek is needed.
     */
    private final InstreamEvents playbackController;
    private final ChannelHolder webBridge;
    private RelatedFeedManager playlistManager;
    private WebPlayer playerController;
    private FullscreenEventBus fullscreenEvents;

    private Handler mainHandler;
    private AdBreakViewModel playbackOptions;
    private ControlBarManager.ChaptersListener chapters;
    private SubtitleTrackSelector subtitleSelector;
    private ControlBarManager.ControlsHook playlistProvider;
    private ControlBarManager.SettingsMenuListener overlayController;
    private PlayerViewModel2 viewModel2;
    private ChapterProvider timeFormatter;

    /**
     * Set true by onAdBreakStart and cleared by onAdBreakEnded and onPlaylistLoaded; while true,
     * checkAutoStart does nothing and onPlayRequested disables the controls.
     */
    private boolean adPlaying = false;

    private ControlRepository adState;
    /**
     * Set by onItemPrepared and consumed by the next onPlaylistEnded, which then enables the
     * controls once.
     */
    private boolean pendingResume = false;

    /**
     * Written by onPlaylistLoaded; together with playlistSize it decides whether a next item
     * exists in updateHasNext.
     */
    private int playlistIndex = 0;
    /**
     * Written only by onPlaylistSizeChanged; it stays 0 until that event arrives.
     */
    private int playlistSize = 0;

    /**
     * Both flags are public and are copied from the UI config in attach.
     */
    public boolean canSeek;
    public boolean canPlay;
    /**
     * Shared by playlist handlers (onPlaylistUpdated, onPlaylistIndexChanged) and toggleCaptions,
     * which reads it to pick the subtitle track.
     */
    private int currentIndex = 0;

    /**
     * LiveData.setValue must run on the main thread, so callers of this helper must be on it.
     */
    public static void setMuted(PlayerViewModel viewModel, Boolean muted) {
        viewModel.isMuted.setValue(muted);
    }

    /**
     * Same effect as setMuted, through a differently named parameter.
     */
    public static void setMutedBackup(PlayerViewModel backup, Boolean muted) {
        backup.isMuted.setValue(muted);
    }

    /**
     * Holds a Double: 0.0 after attach or a playlist load, then the adjusted position from
     * updateStreamType.
     */
    private MutableLiveData position;
    private MutableLiveData bufferField;
    private MutableLiveData hasPlaylistField;
    private MutableLiveData hasPreviousItem;
    private MutableLiveData isMuted;
    /**
     * Set to 101 on each playlist load and to 103 when any caption track of the item has kind
     * ordinal 3.
     */
    private MutableLiveData audioState;

    public final LiveData getPosition() { return position; }
    public final LiveData getHasPlaylist() { return hasPlaylistField; }
    public final LiveData getHasPreviousItem() { return hasPreviousItem; }
    public final MutableLiveData getStarted() { return startedField; }
    public final LiveData getIsAdDisabled() {
        return adDisabledField;
    }
    /**
     * The three chapter getters delegate to the chapters listener rather than to a field of this
     * class.
     */
    public final LiveData getChapters() { return chapters.getChapters(); }
    public final LiveData getCurrentChapter() { return chapters.getCurrentChapter(); }
    public final LiveData getChapterTitles() { return chapters.getChapterTitles(); }
    public final LiveData getStreamType() { return streamType; }
    public final LiveData getMediaTiming() {
        return mediaTiming;
    }
    public final LiveData getIsMuted() {
        return isMuted;
    }
    public final LiveData getSeekOffset() {
        return seekOffset;
    }
    public final LiveData getRepeatEnabled() {
        return isRepeatEnabled;
    }

    public final LiveData getDvrState() {
        return isDvr;
    }

    public final LiveData getIsLive() {
        return isLive;
    }

    public final MutableLiveData getSeekable() {
        return seekable;
    }

    public final LiveData getCaptionTracks() {
        return captionTracks;
    }

    public final LiveData getPlaylist() {
        return playlist;
    }

    public final LiveData getCurrentItem() {
        return currentItem;
    }

    /**
     * Example: playlistIndex 2 and playlistSize 4 give 2 < 3, so a next item exists; hasNext
     * becomes true only if repeat is also true, and a null repeat value counts as false. With size
     * 0 the test is index < -1, which is false.
     */
    private void updateHasNext() {
        boolean playlistHasNext = playlistIndex < playlistSize - 1;
        Boolean repeatEnabled = (Boolean) isRepeatEnabled.getValue();
        boolean currentlyEnabled = repeatEnabled != null ? repeatEnabled.booleanValue() : false;
        hasNext.setValue(currentlyEnabled && playlistHasNext);
    }

    /**
     * isDvr, isLive and streamType are always written together by updateStreamType.
     */
    private MutableLiveData isDvr;
    private MutableLiveData streamType;
    private MutableLiveData seekable;
    private MutableLiveData hasPlaylistNext;
    private MutableLiveData isFullscreenAvailable;
    private MutableLiveData isControlsVisible;
    private MutableLiveData isPlayerReady;
    private MutableLiveData hasNext;
    private MutableLiveData isRepeatEnabled;
    private MutableLiveData seekOffset;
    private MutableLiveData captionTracks;
    private MutableLiveData formattedTime;
    /**
     * Holds the TimeRange from onSeekRange; seekToLive and updateStreamType read its start.
     */
    private MutableLiveData mediaTiming;
    /**
     * True after setup completes or an ad break starts; false again on every playlist load.
     */
    private MutableLiveData startedField;
    private MutableLiveData adDisabledField;
    private MutableLiveData playlist;
    private MutableLiveData currentItem;
    private MutableLiveData durationField;
    private MutableLiveData title;
    private MutableLiveData description;

    /**
     * Registrations come right after super.attach; the values below then give observers a definite
     * starting state before any item loads.
     */
    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        title.setValue("");
        description.setValue("");
        playlistManager.listeners.add(this);
        setupEvents.addListener(SetupEvent.SETUP_ERROR, this);
        mediaEvents.addListener(PlayerEvent.FIRST_FRAME, this);
        mediaEvents.addListener(PlayerEvent.PLAYBACK_RATE_CHANGED, this);
        mediaEvents.addListener(PlayerEvent.PLAY, this);
        mediaEvents.addListener(PlayerEvent.PAUSE, this);
        mediaEvents.addListener(PlayerEvent.IDLE, this);
        mediaEvents.addListener(PlayerEvent.ERROR, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        muteEvents.addListener(MuteEvent.MUTE, this);
        fullscreenEvents.addListener(ScreenMode.FULLSCREEN, this);
        seekEvents.addListener(SeekEvent.SEEKED, this);
        seekEvents.addListener(SeekEvent.SEEK, this);
        seekEvents.addListener(SeekEvent.TIME, this);
        captionEvents.addListener(CaptionEvent.CAPTIONS_LIST, this);
        captionEvents.addListener(CaptionEvent.CAPTIONS_CHANGED, this);
        bufferEvents.addListener(BufferEvent.BUFFER_CHANGE, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        seekRangeEvents.addListener(PlaybackEventType.SEEK_RANGE, this);

        // config.playlist may be null; hasPlaylistNext is then false, as it is for a single item.
        List items = config.playlist;

        durationField.setValue(0.0);
        position.setValue(0.0);
        bufferField.setValue(config.getBuffer());

        hasPlaylistField.setValue(false);
        hasPreviousItem.setValue(false);
        isMuted.setValue(false);
        isRepeatEnabled.setValue(false);
        isLive.setValue(false);
        isDvr.setValue(false);
        hasPlaylistNext.setValue(items != null && items.size() > 1);
        isFullscreenAvailable.setValue(false);
        isControlsVisible.setValue(false);
        canSeek = config.uiConfig.isSeekEnabled();
        canPlay = config.uiConfig.isPlayEnabled();
        isPlayerReady.setValue(config.uiConfig.isReady());
        hasNext.setValue(false);

        Handler mainHandler = this.mainHandler;
        PlayerViewModel2 playerViewModel = viewModel2;
        // observeForever has to be called on the main thread, so from any other thread the work is
        // posted to mainHandler with this instance and viewModel2.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playerViewModel.getCaptionsAvailable().observeForever(new AttachCallback(this, 0));
        } else {
            mainHandler.post(new com.google.android.exoplayer2.video.CaptionsTask(this, playerViewModel, 2));
        }
        // Stays UNKNOWN until the first seek-range or time event reaches updateStreamType.
        streamType.setValue(StreamType.UNKNOWN);
        // Undone in detach by the matching remove on the same listener list.
        playerController.adController.listeners.add(this);
        // Playlist data is cleared and currentIndex reset so a reattached instance shows no stale
        // item.
        playlist.setValue(null);
        currentItem.setValue(null);
        currentIndex = 0;
    }

    /**
     * Shows the controls unless nothing blocks them and they are already enabled outside of loading.
     */
    public final void checkAutoStart() {
        // Nothing changes during an ad break or while a menu, an overlay or the toggle group is
        // active. Otherwise, example: state PLAYING with controls already enabled gives show =
        // false, so the controls are disabled and no target is shown; state LOADING gives show =
        // true, setEnabled(true) and showTarget. The request still goes through setEnabled, which
        // may refuse it.
        if (!adPlaying) {
            ToggleGroup toggleGroup = this.toggleGroup;
            if (!toggleGroup.menuOpen && !toggleGroup.overlayOpen && !toggleGroup.active) {
                Object state = super.getState().getValue();
                boolean show = true;
                if (state != PlayerState.LOADING && (Boolean) getEnabled().getValue()) {
                    show = false;
                }
                setEnabled(show);
                if (show) {
                    showTarget();
                }
            }
        }
    }

    @Override
    public final void setHidden(boolean isActive) {
        // The stored flag is also read by onResumeRequested, which ignores resumes while it is
        // set.
        disabled = isActive;
        PlayerState playerState = (PlayerState) super.getState().getValue();
        // Only in LOADING, PLAYING or PAUSED does the flag change the controls now; in any other
        // state it is just remembered.
        if (playerState == PlayerState.LOADING || playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED) {
            setEnabled(!isActive);
        }
    }

    public final LiveData getHasPlaylistNext() {
        return hasPlaylistNext;
    }

    public final LiveData getIsFullscreenAvailable() {
        return isFullscreenAvailable;
    }

    public final LiveData getIsPlayerReady() {
        return isPlayerReady;
    }

    @Override
    public final LiveData getState() {
        return super.getState();
    }

    public final LiveData getIsControlsVisible() {
        return isControlsVisible;
    }

    public final LiveData getHasNext() {
        return hasNext;
    }

    public final LiveData getFormattedTime() {
        return formattedTime;
    }

    public final void togglePlaylist() {
    	// The playlist menu is found through the control bar's menu map; if no PLAYLIST menu is
    	// registered, or its enabled value is still null, the toggle is skipped.
    	AutoAdvancePresenter playlist = (AutoAdvancePresenter)
    			((ControlBarManager) ((MenuHook) playlistProvider).controlBar)
    			.menus.get(MenuType.PLAYLIST);
        if (playlist != null) {
            Boolean enabled = (Boolean) playlist.getEnabled().getValue();
            if (enabled != null) {
                boolean show = !enabled;
                playlist.setEnabled(show);
                if (show) {
                    playlist.showCompletionOverlay("interaction", "interaction");
                } else playlist.feedModel.trackVisibility(false, "interaction");
            }
        }
        // Whether or not the menu toggled, the target is hidden and an expanded settings overlay
        // is collapsed.
        hideTarget();
        if (overlayController.isEnabled()) {
            overlayController.onExpandedChanged(false);
        }
    }

    public final void refreshPlayerState() {
        hideTarget();
    }

    public final void pausePlayback() {

        // The overlay is collapsed before pausing so the shown target is not covered by it;
        // stopPlayback does the same without showing the target.
        if (overlayController.isEnabled()) overlayController.onExpandedChanged(false);
        ((JwPlayerController) playbackController).pause();
        showTarget();

    }

    public final void refreshControls() {
        showTarget();
    }

    public final LiveData getDuration() {
        return durationField;
    }

    public final LiveData getAudioState() {
        return audioState;
    }


    public final void seekToLive() {
        // Only acts when isDvr is true, and then mediaTiming must already hold a range from
        // onSeekRange, since its start is the seek target.
        Boolean dvr = (Boolean) isDvr.getValue();
        if (dvr != null ? dvr.booleanValue() : false) {
            InstreamEvents events = playbackController;
            double start = ((TimeRange) mediaTiming.getValue()).start;
            ((JwPlayerController) events).seekTo(start);
        }
    }

    public final void toggleCaptions() {
        int index = currentIndex;
        // Index 0 selects track 1 and any other index selects track 0; currentIndex is also
        // rewritten by the playlist handlers.
        subtitleSelector.selectSubtitlesTrack(index == 0 ? 1 : 0);
    }

    @Override
    public final void requestCues(CuesRequestEvent event) {
        // The script passes the page player's cues through JSON.stringify to a page-side result
        // handler; the controls are then enabled through setEnabled.
        playerController.bridge.f("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));",
                true,
                true);
        setEnabled(Boolean.TRUE);
    }

    public final void showOverlay() {
        // Forwards to onBack, not to onExpandedChanged(true).
        overlayController.onBack();
    }

    public final void hideOverlay() {
        overlayController.onExpandedChanged(false);
    }

    public final void toggleOverlay() {
        // Collapses when expanded and expands otherwise.
        if (overlayController.isEnabled()) {
            if (overlayController.isEnabled()) overlayController.onExpandedChanged(false);
        } else {
            overlayController.onExpandedChanged(true);
        }
    }

    @Override
    public final void setEnabled(Boolean isEnabled) {
        // Example: request true, ad-break value TRUE and adState inactive give true; an ad-break
        // value of null or FALSE, or an active adState, gives false. isEnabled is unboxed, so it
        // must not be null.
        boolean controlsAllowed = Boolean.TRUE.equals(playbackOptions.getAdBreakPlaying().getValue());
        super.setEnabled(isEnabled && controlsAllowed && !adState.isActive());
    }

    @Override
    public final void detach() {
        // Each listener removed here matches one registration in attach, so any new registration
        // there needs its removal here.
        super.detach();
        setupEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        mediaEvents.removeListener(PlayerEvent.FIRST_FRAME, this);
        mediaEvents.removeListener(PlayerEvent.PLAYBACK_RATE_CHANGED, this);
        mediaEvents.removeListener(PlayerEvent.PLAY, this);
        mediaEvents.removeListener(PlayerEvent.PAUSE, this);
        mediaEvents.removeListener(PlayerEvent.ERROR, this);
        mediaEvents.removeListener(PlayerEvent.IDLE, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        muteEvents.removeListener(MuteEvent.MUTE, this);
        fullscreenEvents.removeListener(ScreenMode.FULLSCREEN, this);
        seekEvents.removeListener(SeekEvent.SEEK, this);
        seekEvents.removeListener(SeekEvent.SEEKED, this);
        seekEvents.removeListener(SeekEvent.TIME, this);
        captionEvents.removeListener(CaptionEvent.CAPTIONS_LIST, this);
        captionEvents.removeListener(CaptionEvent.CAPTIONS_CHANGED, this);
        bufferEvents.removeListener(BufferEvent.BUFFER_CHANGE, this);
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        seekRangeEvents.removeListener(PlaybackEventType.SEEK_RANGE, this);
        playerController.adController.listeners.remove(this);
        viewModel2.getCaptionsAvailable().removeObserver(new AttachCallback(this, 0));
        playlistManager.listeners.remove(this);
    }

    @Override
    public final void release() {
        // After this the bus and controller fields are null, so attach, detach and the event
        // handlers must not run again; detach has to come first.
        super.release();
        mediaEvents = null;
        playlistEvents = null;
        muteEvents = null;
        seekEvents = null;
        captionEvents = null;
        bufferEvents = null;
        setupEvents = null;
        adEvents = null;
        seekRangeEvents = null;
        playerController = null;
        subtitleSelector = null;
        playlistManager = null;
        adState = null;
    }

    @Override
    public final void onRelatedEvent(RelatedItemEvent event) {
        // Only ever sets true; nothing in this class resets it except attach and
        // onPlaylistSizeChanged.
        if (event.item != null) {
            hasPlaylistNext.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onSetupComplete(SetupCompleteEvent event) {
        // Same three steps as onAdBreakStart, without setting adPlaying.
        Boolean started = Boolean.TRUE;
        setEnabled(started);
        toggleGroup.setState(true);
        startedField.setValue(started);
    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent event) {
        // Caption cues are reset to an empty list so cues of the previous item do not carry over.
        captionTracks.setValue(new ArrayList<>());
        playlistIndex = event.getIndex();
        audioState.setValue(101);
        List tracks = event.getItem().getTracks();
        Integer matchedState = 103;
        if (tracks != null) {
            for (CaptionTrack track : (List<CaptionTrack>) tracks) {
                if (Ordinals.equal(track.getKind(), 3)) {
                	audioState.setValue(matchedState);
                }
            }
        }
        hasPlaylistField.setValue(false);
        isMuted.setValue(false);
        durationField.setValue(0.0);
        position.setValue(0.0);
        // Per-item state resets here. adPlaying is cleared here too, as when an ad
        // break ends.
        adPlaying = false;
        startedField.setValue(false);
        // The media object must be a MediaItem; its metadata becomes the current item.
        MediaItem activeItem = (MediaItem) event.getMedia();
        currentItem.setValue(activeItem.getMetadata());

        // Controls stay hidden after a load until a play, resume or setup event enables them.
        setEnabled(false);
        String itemTitle = event.getItem().title;
        // Null title and description become empty strings, so observers always get a String.
        String titleText = itemTitle == null ? "" : itemTitle;
        String itemDescription = event.getItem().description;
        String descriptionText = itemDescription != null ? itemDescription : "";
        title.setValue(titleText);
        description.setValue(descriptionText);
    }

    @Override
    public final void onPlayRequested(PlayRequestedEvent event) {
        // During an ad break a play request disables the controls instead of enabling them.
        setEnabled(!adPlaying);
    }

    @Override
    public final void onRelatedFeedItems(ItemsUpdate feed) {
        // Any non-null list, even an empty one, marks a next item as available.
        List items = (List) feed.items;
        if (items != null) {
            hasPlaylistNext.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onResumeRequested(ResumeRequestedEvent event) {
        // Resumes are ignored while setHidden(true) is in effect.
        if (!disabled) {
            setEnabled(Boolean.TRUE);
            updateHasNext();
        }
    }

    @Override
    public final void onPauseRequested(AdStartEvent event) {
        // Although the parameter is an ad-start event, the handler only disables the controls.
        setEnabled(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistUpdated(CaptionsListEvent event) {
        // items must be non-null since its size is read. Example: 3 items at index 0 give
        // hasPlaylist true and hasPreviousItem false; a single item sets hasPlaylist false and
        // leaves hasPreviousItem as it was.
        List items = event.getItems();
        playlist.setValue(items);
        currentIndex = event.getIndex();
        if (items.size() >= 2) {
            hasPlaylistField.setValue(Boolean.TRUE);
            hasPreviousItem.setValue(currentIndex > 0);
        } else {
            hasPlaylistField.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onRepeatChanged(AdInfoEvent event) {
        // The repeat value feeds updateHasNext; controls are enabled unless the state is IDLE, and
        // the target is shown either way.
        boolean enabled = event.isEnabled();
        isRepeatEnabled.setValue(enabled);
        updateHasNext();
        setEnabled(super.getState().getValue() != PlayerState.IDLE);
        showTarget();
    }

    @Override
    public final void onCastStateChanged(CastStateChangedEvent event) {
        // Writes TRUE only when there is no cast engine or it is inactive; onTimeChanged writes
        // FALSE under that same condition.
        com.jwplayer.b.CastPlayback engine = playerController.engine;
    	boolean disabled = true;
        if ((engine != null) && engine.isActive()) {
            disabled = false;
        }
        if (disabled) {
            adDisabledField.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onPlaylistEnded(PlaylistEndedEvent event) {
        // The toggle group state follows whether the cast manager's player is audio-only.
        boolean audioOnly = ((PlayerController)
                ((DefaultCastManager) playerController.castManager).getPlayer())
                .isAudioOnly();
        toggleGroup.setState(audioOnly);
        updateHasNext();
        // A resume flagged by onItemPrepared enables the controls once and is then cleared.
        if (pendingResume) {
            pendingResume = false;
            setEnabled(Boolean.TRUE);
        }
    }

    @Override
    public final void onPlaylistSizeChanged(PlaylistSizeChangedEvent event) {
        // Stored for updateHasNext, which is not called here, so hasNext updates on the next
        // resume, repeat change or playlist end.
        playlistSize = event.getItems().size();
        hasPlaylistNext.setValue(event.getItems().size() > 1);
    }

    private MutableLiveData isLive;

    @Override
    public final void onBufferChanged(BufferChangedEvent event) {
        bufferField.setValue(event.getBuffer());
    }

    @Override
    public final void onSeekRangeChanged(SeekRangeChangedEvent event) {
        updateStreamType(event.getPosition(), event.getDuration());
    }

    // A duration of -1 marks a live stream; lower values mark a DVR window.
    private void updateStreamType(double timeChanged, double newDuration) {
        // Each branch writes isLive, isDvr and streamType: the live and DVR branches set one flag
        // directly and the stream type through typeUpdate, while the VOD branch sets streamType
        // directly and routes FALSE to isDvr through typeUpdate.
        MutableLiveData typeUpdate;
        Object update;
        if (newDuration == -1.0) {
            isLive.setValue(Boolean.TRUE);
            isDvr.setValue(Boolean.FALSE);
            typeUpdate = streamType;
            update = StreamType.LIVE;
        } else if (newDuration < -1.0) {
            // DVR uses a negative time property
            isDvr.setValue(Boolean.TRUE);
            isLive.setValue(Boolean.FALSE);
            typeUpdate = streamType;
            update = StreamType.DVR;
        } else {
            streamType.setValue(StreamType.VOD);
            update = Boolean.FALSE;
            isLive.setValue(update);
            typeUpdate = isDvr;
        }
        typeUpdate.setValue(update);
        durationField.setValue(newDuration);
        // Positions below this offset are not seekable: 30 when no range is known, else the range
        // start.
        long minimumOffset = 30L;
        TimeRange timeRange = (TimeRange) mediaTiming.getValue();
        if (timeRange != null) {
            minimumOffset = timeRange.start;
        }
        // Example: duration -120 and position -90 give -90 + 120 = 30, the same position counted
        // from the window start.
        if (timeChanged < 0.0) {
            timeChanged += Math.abs(newDuration);
        }
        position.setValue(timeChanged);
        // Live streams are always seekable. Example: VOD with duration 600, position 10 and no
        // range gives 10 >= 30, false; position 45 gives true.
        seekable.setValue(newDuration == -1.0 || timeChanged >= minimumOffset);
    }

    @Override
    public final void onTimeChanged(TimeChangedEvent event) {
        // The stored duration, not one from the event, is passed as newDuration, so each tick
        // re-derives the stream type from the last known duration; with none stored yet it is 0.0,
        // which lands in the VOD branch.
        Double duration = (Double) durationField.getValue();
        double position = duration != null ? duration.doubleValue() : 0.0;
        updateStreamType(event.getPosition(), position);

        com.jwplayer.b.CastPlayback engine = playerController.engine;
        // Each time tick writes FALSE under the same engine condition for which onCastStateChanged
        // writes TRUE. When engine is present and its isActive() result is true, neither handler touches
        // adDisabledField.
        if (!((engine != null) && engine.isActive())) {
            adDisabledField.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onSeekRange(SeekRangeEvent event) {
        // The range start is later read as the DVR seek target and as the seekable minimum.
        mediaTiming.setValue(event.range);
    }

    // Resolves percentage-based cue positions against the current duration.
    @Override
    public final void onCues(List cues) {
        // A missing duration resolves every percentage to 0.0.
        Double duration = (Double) durationField.getValue();
        double total;
        if (duration != null) {
            total = duration;
        } else {
            total = 0.0;
        }
        MutableLiveData tracks = captionTracks;
        // The loop works on a copy, so the caller's list is left unchanged. Resolved cues replace
        // their originals at the same index. Null, a list the page sent that could not be read, is
        // no cues.
        ArrayList resolved = cues == null ? new ArrayList<>() : new ArrayList<>(cues);
        for (int index = 0; index < resolved.size(); index++) {
            Cue cue = (Cue) resolved.get(index);
            // Example: total 120, begin "50%" and end "100%" become "60.0" and "120.0"; an end
            // without a percent sign is kept as is. begin must be non-null, and a non-numeric
            // value throws NumberFormatException, leaving captionTracks unchanged.
            if (cue.getBegin().contains("%")) {
                double start = Double.parseDouble(cue.getBegin().replace("%", "")) * total / 100.0;
                String end = cue.getEnd();
                if (end != null && end.contains("%")) {
                    end = String.valueOf(Double.parseDouble(cue.getEnd().replace("%", "")) * total / 100.0);
                }
                resolved.set(index, new Cue(String.valueOf(start), end, cue.getText(), cue.getCueType()));
            }
        }
        tracks.setValue(resolved);
    }

    @Override
    public final void onSeekPositionChanged(SeekPositionChangedEvent event) {
        // Live streams (-1) are skipped. Example: duration -300 and 50 percent give -150, stored
        // as 150; intValue truncates, so 600 at 33.3 percent gives 199.
        if (event.getDuration() != -1.0) {
            double percentage = event.getPercentage();
            int offset = Double.valueOf(event.getDuration() * percentage / 100.0).intValue();
            seekOffset.setValue(Math.abs(offset));
        }
    }

    public final void updateFormattedTime(double time) {
        // The formatter turns the raw time into the display string.
        formattedTime.setValue(timeFormatter.format(time));
    }


    public final void clearState() {
        // Delegates to selectChapter, which is called with no arguments.
        chapters.selectChapter();
    }

    @Override
    public final void onPlaylistIndexChanged(CaptionSelectEvent track) {
        // The same index that toggleCaptions reads also drives the back-button flag.
        int index = currentIndex = track.getIndex();
        hasPreviousItem.setValue(index > 0);
    }

    @Override
    public final void onItemChanged(ItemChangedEvent event) {
        // Replaces the metadata that onPlaylistLoaded stored.
        currentItem.setValue(event.getItem());
    }

    @Override
    public final void onItemPrepared(ItemPreparedEvent event) {
        // Flags a resume for onPlaylistEnded; enabling now follows whether the toggle group is
        // active.
        pendingResume = true;
        setEnabled(toggleGroup.active);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        // adPlaying blocks checkAutoStart and turns onPlayRequested into a disable until the next
        // onAdBreakEnded or onPlaylistLoaded.
        adPlaying = true;
        // Controls are enabled, the toggle group is set and started is marked, in the same order
        // as onSetupComplete.
        Boolean started = Boolean.TRUE;
        setEnabled(started);
        toggleGroup.setState(true);
        startedField.setValue(started);
    }

    @Override
    public final void onAdBreakEnded(AdBreakEndEvent event) {
        Boolean state = Boolean.FALSE;
        // The break is over: the controls come back when content plays.
        adPlaying = false;
        // Content playback then re-enables the controls through onPlayRequested or
        // onResumeRequested.
        setEnabled(state);
    }

    @Override
    public final void onUnusedEvent(UnusedEvent event) {
    }

    public final void seekTo(double time) {
        ((JwPlayerController) playbackController).seekTo(time);
    }

    /**
     * Updates the analytics hub first, then sets the fullscreen property on the plugin holder's
     * listener; isFullscreenAvailable is not touched.
     */
    public final void setFullscreen(boolean isActive) {
        WebPlayer player = playerController;
        player.analyticsHub.setFullscreen(isActive);
        ((JsPlayerBridge) player.pluginHolder
                .getListener())
                .setProperty("fullscreen", isActive);
    }

    public final void setControlBarVisible(boolean visible) {
        ChannelHolder hostDetails = webBridge;
        String eventName = "controlbarVisibility";
        // A failing put is only printed, and the script is still sent. Example: visible true
        // builds playerInstance.trigger('controlbarVisibility', {"visible":true}); for the bridge
        // target.
        JSONObject args = new JSONObject();
        try {
            args.put("visible", visible);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String format = String.format("trigger('%s', %s);", eventName, args.toString());
        ((com.onesignal.m0_2) hostDetails.target).f(String.format("playerInstance.%s", format), true, true);
    }

    public final void stopPlayback() {
        // Unlike pausePlayback, no target is shown after pausing.
        if (overlayController.isEnabled()) overlayController.onExpandedChanged(false);
        ((JwPlayerController) playbackController).pause();
    }

    public PlayerViewModel(Handler mainHandler,
            ToggleModel startupState,
            ControlRepository adState,
            WebPlayer playerController,
            InstreamEvents playbackController,
            UiModel offsetViewModel,
            RelatedFeedManager playlistManager,
            SetupEventBus setupEvents,
            MediaEventBus mediaEvents,
            PlaylistEventBus playlistEvents,
            MuteEventBus muteEvents,
            FullscreenEventBus fullscreenEvents,
            SeekEventBus seekEvents,
            CaptionEventBus captionEvents,
            BufferEventBus bufferEvents,
            EventBus stateBus,
            ChannelHolder webBridge,
            AdEventBus adEvents,
            ControlBarManager.ControlsHook playlistProvider,
            ControlBarManager.SettingsMenuListener overlayController,
            PlayerViewModel2 viewModel2,
            ToggleGroup toggleGroup,
            ToggleTarget targetView,
            ChapterProvider timeFormatter,
            AdBreakViewModel playbackOptions,
            SeekRangeEventBus seekRangeEvents,
            ControlBarManager.ChaptersListener chapterManager,
            SubtitleTrackSelector trackDelegate,
            SharedFlag deviceInfo) {
        // Superclass receives the state bus, target view, startup state and toggle group; every
        // LiveData below starts with a null value until attach seeds it.
        super(stateBus, targetView, startupState, toggleGroup);
        this.mainHandler = mainHandler;
        this.seekEvents = seekEvents;
        this.playlistEvents = playlistEvents;
        this.muteEvents = muteEvents;
        this.mediaEvents = mediaEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.captionEvents = captionEvents;
        this.bufferEvents = bufferEvents;
        this.playbackController = playbackController;
        this.webBridge = webBridge;
        this.setupEvents = setupEvents;
        this.adEvents = adEvents;
        this.playlistProvider = playlistProvider;
        this.overlayController = overlayController;
        this.viewModel2 = viewModel2;
        this.playbackOptions = playbackOptions;
        this.timeFormatter = timeFormatter;
        this.seekRangeEvents = seekRangeEvents;
        this.chapters = chapterManager;
        this.subtitleSelector = trackDelegate;
        this.position = new MutableLiveData();
        this.durationField = new MutableLiveData();
        this.bufferField = new MutableLiveData();
        this.hasPlaylistField = new MutableLiveData();
        this.hasPreviousItem = new MutableLiveData();
        this.isMuted = new MutableLiveData();
        this.isLive = new MutableLiveData();
        this.isDvr = new MutableLiveData();
        this.streamType = new MutableLiveData();
        this.seekable = new MutableLiveData();
        this.isFullscreenAvailable = new MutableLiveData();
        this.hasPlaylistNext = new MutableLiveData();
        this.isControlsVisible = new MutableLiveData();
        this.isPlayerReady = new MutableLiveData();
        this.isRepeatEnabled = new MutableLiveData();
        this.hasNext = new MutableLiveData();
        this.seekOffset = new MutableLiveData();
        this.captionTracks = new MutableLiveData();
        this.formattedTime = new MutableLiveData();
        this.playlist = new MutableLiveData();
        this.currentItem = new MutableLiveData();
        this.mediaTiming = new MutableLiveData();
        this.startedField = new MutableLiveData();
        this.adDisabledField = new MutableLiveData();
        this.title = new MutableLiveData();
        this.description = new MutableLiveData();
        this.audioState = new MutableLiveData();
        this.playerController = playerController;
        this.playlistManager = playlistManager;
        this.adState = adState;
    }

}
