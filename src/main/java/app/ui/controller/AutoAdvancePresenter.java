/*
 * Drives the end-of-playback overlay. It mirrors the playlist, index, related feed items, title
 * and countdown text into LiveData, and on completion reads the current item's play mode to start
 * a one-second countdown ticker, advance at once, or only show the overlay. Related feed callbacks
 * fill the feed list and set visibleData to true, and that flag routes each play request to the
 * related feed or to the playlist navigator. Showing the overlay pauses the player and records its
 * state, and hiding it resumes play only from one recorded state. attach registers the listeners,
 * detach removes them and stops the ticker, and release drops the collaborators.
 */
package app.ui.controller;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.JsEventTrigger;
import app.player.JsPlayerBridge;
import app.player.PlaybackStateTracker;
import app.player.WebPlayer;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.related.RelatedEvents;
import app.related.RelatedFeedManager;

import eventbus.EventBus;
import app.eventbus.PlaybackEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.ScreenModeEventBus;
import app.eventbus.ViewableEventBus;

import app.eventtype.PlayerEvent;
import app.eventtype.PlaylistEvent;
import app.eventtype.ScreenMode;
import app.eventtype.ViewableEvent;

import app.navigation.PlaylistNavigator;

import playlist.FeedItem;

import feed.ItemsUpdate;

import app.ads.AdSuppressor;

import config.PlaylistItem;
import config.PlayerConfig;

import json.JsonMapperProvider;
import serialization.JsonMapper;

import app.overlay.OverlayUtils;

import app.events.AdInfoEvent;
import app.events.AutoplayEvent;
import app.events.PlaybackCompleteEvent;
import app.events.PlaylistItemEvent;
import app.events.PlaylistSetEvent;

import app.listeners.HiddenStateListener;
import app.listeners.PlaybackCompleteListener;
import app.listeners.PlayingChangedListener;
import app.listeners.PlaylistIndexListener;
import app.listeners.PlaylistSetListener;

import relatedevents.RelatedItemEvent;

import app.player.text.AdData;

/**
 * Autoplay overlay controller. Manages the countdown display, play controls,
 * and navigation during autoplay sequences.
 */
public final class AutoAdvancePresenter extends PlayerControllerBase implements
        PlaybackCompleteListener,
        PlayingChangedListener,
        PlaylistIndexListener,
        HiddenStateListener,
        PlaylistSetListener,
        RelatedFeedManager.RelatedItemsListener {
    /**
     * The configured playlist. It is null when attach found none, and setEnabled then keeps the
     * overlay off whatever it is asked.
     */
    private MutableLiveData itemsData = new MutableLiveData();
    /**
     * Last value from onAutoplayChanged, passed along to the feed tracking calls.
     */
    private boolean autoplayOn = false;
    private PlaylistEventBus playlistEvents;
    private PlaybackStateTracker playerInfo;
    /**
     * Index for the view. attach sets it to the configured index, or to 0 when a playlist exists,
     * or to -1 without one. It is reset to 0 when related items arrive or playback completes.
     */
    private MutableLiveData indexData = new MutableLiveData();
    private MutableLiveData titleData = new MutableLiveData();
    private ScreenModeEventBus fullscreenEvents;
    private ViewableEventBus viewableEvents;
    public RelatedFeedManager feedModel;
    /**
     * True once onRelatedFeedItems has run, and false again after onPlaylistSet.
     * onPlaybackComplete only acts while it is true. It also decides whether playItem and
     * playItemOrShowOverlay use the related feed or the navigator.
     */
    private MutableLiveData visibleData = new MutableLiveData();
    private WebPlayer playerHost;
    private Handler mainHandler;
    private List overlays;
    private AdSuppressor playbackSession;
    private MutableLiveData countdownTextData = new MutableLiveData();
    // Counts down once per second, then advances to the first related item
    private Runnable countdownTicker = new Runnable() {
        @Override
        public final void run() {
            // Example with a countdown of 3: onPlaybackComplete sets countdownSeconds to 3 and
            // calls run at once. The text shows 3, then 2 after one second, then 1 after two
            // seconds. At three seconds the count is 0 and the path below advances.
            if (AutoAdvancePresenter.this.countdownSeconds > 0) {
                AutoAdvancePresenter.this.updateCountdownText();
                AutoAdvancePresenter presenter = AutoAdvancePresenter.this;
                presenter.countdownSeconds = presenter.countdownSeconds - 1;
                AutoAdvancePresenter.this.mainHandler.postDelayed(this, 1000L);
                return;
            }

            // The current item's countdown (null counts as 0) goes to sendFeedAutoAdvance, which
            // labels a non-zero value "overlay". Item 0 is then played, and hideOverlay drops any
            // queued tick and restores the headline.
            Integer countdown = AutoAdvancePresenter.this.feedModel.currentPlaylistItem.getCountdown();
            int countdownValue = countdown != null ? countdown.intValue() : 0;
            AutoAdvancePresenter.this.sendFeedAutoAdvance(countdownValue);
            AutoAdvancePresenter.this.playItemOrShowOverlay(0);
            AutoAdvancePresenter.this.hideOverlay();
        }
    };
    private MutableLiveData feedItemsData = new MutableLiveData();
    private PlaylistNavigator navigator;
    private String countdownFormat;
    /**
     * Seconds still to show. The ticker decrements it, and playItemAt and showCompletionOverlay
     * pass its current value to the player and the tracker.
     */
    private int countdownSeconds = 0;
    private MutableLiveData countdownVisibleData = new MutableLiveData();
    private MutableLiveData completeData = new MutableLiveData();
    /**
     * Related items reported as shown in tracking calls. onRelatedFeedItems makes this the same
     * list object as feedItemsData's value, so the in-place clear in detach empties both.
     */
    private List nextUpItems = new ArrayList();
    private String headline;
    /**
     * Full countdown of the current item, kept for getStartCountdown while countdownSeconds runs
     * down.
     */
    private int startCountdown = 0;
    private final InstreamEvents playlistController;
    /**
     * Tracker state captured when the overlay is shown. setEnabled resumes play on hide only when
     * it is 3, then sets it to 1 so a later hide does not play again.
     */
    private int playerState;
    private AdData headerSource;
    /**
     * Null until the first completion, then true for the play modes "autoplay" and "show". While
     * it is true, setEnabled keeps the overlays hidden even when enabled.
     */
    private Boolean autoplayFlag = null;
    private PlaybackEventBus playbackEvents;

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.headline = this.headerSource.getHeadline();
        this.countdownFormat = this.headerSource.getCountdownFormat();
        // Starting at 1 means a hide that comes before any show does not resume playback.
        this.playerState = 1;
        Boolean hidden = Boolean.FALSE;
        // Both overlay flags start false, so onPlaybackComplete does nothing until related items
        // arrive.
        this.visibleData.setValue(hidden);
        this.countdownVisibleData.setValue(hidden);
        this.feedModel.listeners.add(this);
        this.playbackEvents.addListener(PlayerEvent.COMPLETE, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
        this.viewableEvents.addListener(ViewableEvent.VIEWABLE, this);
        this.fullscreenEvents.addListener(ScreenMode.FULLSCREEN, this);
        List playlist = config.playlist;
        Integer startIndex;
        // An empty or missing playlist gives a null items value and index -1. Otherwise the
        // configured index is used, or 0 when none is set.
        if (playlist != null && playlist.size() > 0) {
            this.itemsData.setValue(playlist);
            Integer configuredIndex = config.playlistIndex;
            startIndex = configuredIndex;
            if (configuredIndex == null) {
                startIndex = 0;
            }

            this.indexData.setValue(startIndex);
        } else {
            this.itemsData.setValue(null);
            this.indexData.setValue(-1);
        }

        // Related items from an earlier attach are dropped and the title is cleared.
        this.nextUpItems = new ArrayList();
        this.titleData.setValue("");
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // Without a playlist the controller is forced off and the overlays are hidden, whatever
        // the argument says. A null argument counts as false.
        if (this.itemsData.getValue() != null) {
            boolean overlayVisible = false;
            boolean show;
            if (enabled != null) {
                show = enabled.booleanValue();
            } else {
                show = false;
            }

            super.setEnabled(show);
            // With no flag yet, or with the flag false, overlay visibility follows show. With the
            // flag true the overlays stay hidden. Example: show true with flag true gives false.
            Boolean flag = this.autoplayFlag;
            if (flag != null) {
                if (!flag && show) {
                    overlayVisible = true;
                }
            } else {
                overlayVisible = show;
            }

            OverlayUtils.setVisible(this.overlays, overlayVisible);
            // Showing records the tracker state before pausing, so a later hide can decide whether
            // to resume.
            if (show) {
                this.playerState = ((PlaybackStateTracker) this.playerInfo).state;
                ((JwPlayerController) this.playlistController).pause();
            } else if (this.playerState == 3) {
                ((JwPlayerController) this.playlistController).play();
                this.playerState = 1;
            }
        } else {
            super.setEnabled(false);
            OverlayUtils.setVisible(this.overlays, false);
        }

    }

    @Override
    public final void onPlaybackComplete(PlaybackCompleteEvent event) {
        // Goes on only while related items are visible and the playlist has entries. Every other
        // case leaves all state unchanged.
        if (!(Boolean) this.visibleData.getValue() || ((List) this.itemsData.getValue()).size() <= 0) {
            if (!(Boolean) this.visibleData.getValue() && ((List) this.itemsData.getValue()).size() > 1) {
                ((Integer) this.indexData.getValue()).intValue();
                ((List) this.itemsData.getValue()).size();
            }

        } else {
            this.indexData.setValue(0);
            PlaylistItem item = this.feedModel.currentPlaylistItem;
            if (item == null) {
                return;
            }

            // A missing play mode counts as "none". Modes "autoplay" and "none" advance
            // automatically, while "autoplay" and "show" set the flag that leads to
            // showCompletionOverlay below. Example: "none" advances with the flag false, "show"
            // only shows the overlay, and any other mode does neither.
            String rawMode = item.playMode;
            String mode = rawMode;
            if (rawMode == null) {
                mode = "none";
            }

            boolean autoAdvance = mode.equals("autoplay");
            if (!autoAdvance) {
                autoAdvance = mode.equals("none");
            }

            this.autoplayFlag = mode.equals("autoplay") || mode.equals("show");
            // No advance happens while the AdSuppressor reports suppression.
            if (autoAdvance && !this.playbackSession.isSuppressed()) {
                // A null countdown counts as 0, as in the ticker.
                int countdown = item.getCountdown() != null ? item.getCountdown() : 0;
                // A positive countdown starts the ticker. removeCallbacks comes first so only one
                // chain runs. run is then called directly, so the first tick happens now rather
                // than one second later.
                if (countdown > 0) {
                    this.startCountdown = item.getCountdown();
                    this.countdownSeconds = this.startCountdown;
                    this.countdownVisibleData.setValue(true);
                    this.updateCountdownText();
                    this.mainHandler.removeCallbacks(this.countdownTicker);
                    this.countdownTicker.run();
                } else {
                    // A zero countdown advances at once. Clearing the flag sends control to
                    // setEnabled below instead of showCompletionOverlay.
                    this.autoplayFlag = false;
                    this.sendFeedAutoAdvance(countdown);
                    this.playItemOrShowOverlay(0);
                }
            }

            // In this branch the flag is false, so show ends up equal to isSuppressed. A
            // suppressed completion enables the controller; otherwise it is disabled.
            if (!(Boolean) this.autoplayFlag) {
                boolean show = true;
                if (!((Boolean) this.autoplayFlag).booleanValue() && !this.playbackSession.isSuppressed()) {
                    show = false;
                }

                this.setEnabled(show);
            } else {
                this.showCompletionOverlay("complete", "complete");
            }

        }
    }

    @Override
    public final void onPlaylistSet(PlaylistSetEvent event) {
        // A new playlist leaves related-feed mode and clears the title, so the next completion
        // does nothing until related items arrive again.
        this.visibleData.setValue(false);
        this.titleData.setValue("");
        this.itemsData.setValue(event.getPlaylist());
    }

    @Override
    public final void onItemsUpdated(ItemsUpdate event) {
        // Replaces the feed items without touching visibleData or nextUpItems.
        this.feedItemsData.setValue(event.items);
    }

    @Override
    public final void onRelatedEvent(RelatedItemEvent event) {
        this.titleData.setValue(event.item.title);
    }

    public AutoAdvancePresenter(AdData headerSource, AdSuppressor playbackSession, EventBus eventBus, PlaylistEventBus playlistEvents, ViewableEventBus viewableEvents, PlaybackEventBus playbackEvents,
                                ScreenModeEventBus fullscreenEvents, WebPlayer playerHost, PlaylistNavigator navigator, PlaybackStateTracker playerInfo, List overlays, RelatedFeedManager feedModel, InstreamEvents playlistController) {
        super(eventBus);
        this.headerSource = headerSource;
        this.playbackSession = playbackSession;
        this.playlistEvents = playlistEvents;
        this.viewableEvents = viewableEvents;
        this.playbackEvents = playbackEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.playerHost = playerHost;
        this.navigator = navigator;
        this.playerInfo = playerInfo;
        this.overlays = overlays;
        this.feedModel = feedModel;
        // Ticks are posted on the main looper, so the ticker and the LiveData setValue calls it
        // makes run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.playlistController = playlistController;
    }

    private void playItemAt(int index) {
        // feedItemsData must hold a list with an entry at index. playItem checks this, but
        // playItemOrShowOverlay does not. The click is tracked and the overlay is reported hidden
        // before loadAndPlay starts the item with the remaining countdown seconds.
        FeedItem item = (FeedItem) ((List) this.feedItemsData.getValue()).get(index);
        this.feedModel.trackFeedClick("overlay", 0, this.nextUpItems, item, this.autoplayOn);
        this.feedModel.trackVisibility(false, "play");
        ((JwPlayerController) this.playlistController).loadAndPlay(item, index, this.countdownSeconds);
    }

    private void sendFeedAutoAdvance(int countdown) {
        String ui;
        // A countdown of 0 marks an immediate advance as "nextup". Any other value, including a
        // negative one, gives "overlay".
        if (countdown == 0) {
            ui = "nextup";
        } else {
            ui = "overlay";
        }

        RelatedFeedManager manager = this.feedModel;
        RelatedEvents tracker = manager.eventTracker;
        String mode = manager.mode;
        List items = manager.relatedItems;
        FeedItem target = manager.currentItem;
        JSONObject feedData = manager.feedData;
        String url = manager.currentUrl;
        String shownId = manager.feedShownId;
        // The payload holds the manager's mode, feed data, shown id, shown items and ui. The
        // target is added only when the manager has a current item.
        JSONObject payload = new JSONObject();
        JsonMapper serializer = JsonMapperProvider.get();

        try {
            payload.put("mode", mode);
            payload.put("feedData", feedData);
            payload.put("feedShownId", shownId);
            payload.put("itemsShown", serializer.toJsonArray(items));
            payload.put("ui", ui);
            if (target != null) {
                payload.put("target", serializer.toJson(target));
            }
        } catch (JSONException e) {
            // The exception is printed, and the event is still sent with whatever fields were put
            // before the failure.
            e.printStackTrace();
        }

        tracker.jsBridge.sendRelatedEvent("feedAutoAdvance", RelatedEvents.buildEventData(payload, url));
    }

    private void updateCountdownText() {
        String text = this.countdownFormat;
        int seconds = this.countdownSeconds;
        // The format is applied only for a positive count; at 0 the raw format string is
        // published. Example: a format of "%d s" with 4 seconds gives "4 s".
        if (seconds > 0) {
            text = String.format(text, seconds);
        }

        this.countdownTextData.setValue(text);
    }

    @Override
    public final void detach() {
        // Each registration made in attach is removed here.
        super.detach();
        this.feedModel.listeners.remove(this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
        this.viewableEvents.removeListener(ViewableEvent.VIEWABLE, this);
        this.playbackEvents.removeListener(PlayerEvent.COMPLETE, this);
        this.fullscreenEvents.removeListener(ScreenMode.FULLSCREEN, this);
        // A pending tick would advance after detach, on the cleared items below.
        this.mainHandler.removeCallbacks(this.countdownTicker);
        // The list is cleared in place. This also empties nextUpItems when it is the same object,
        // as it is after onRelatedFeedItems.
        if (this.feedItemsData.getValue() != null) {
            ((List) this.feedItemsData.getValue()).clear();
        }

    }

    @Override
    public final void release() {
        // Collaborators are dropped after super.release. The handler is kept so the pending tick
        // can still be removed. Methods that use feedModel or the buses must not run after this.
        super.release();
        this.playlistEvents = null;
        this.viewableEvents = null;
        this.playbackEvents = null;
        this.fullscreenEvents = null;
        this.playerHost = null;
        this.feedModel = null;
        this.navigator = null;
        this.playerInfo = null;
        this.headerSource = null;
        this.playbackSession = null;
        this.mainHandler.removeCallbacks(this.countdownTicker);
    }

    public final void showCompletionOverlay(String visibilityReason, String shownReason) {
        // Enabling goes through setEnabled, so the pause and overlay-visibility rules apply.
        // getEnabled must already hold a value.
        if (!(Boolean) this.getEnabled().getValue()) {
            this.setEnabled(true);
        }

        // The caller supplies both reasons; onPlaybackComplete passes "complete" for each.
        this.feedModel.trackVisibility(true, visibilityReason);
        this.feedModel.trackFeedShown(shownReason, "overlay", 0, this.nextUpItems, this.autoplayOn, this.countdownSeconds);
    }

    @Override
    public final void onPlaylistIndexChanged(PlaylistItemEvent event) {
        // A new item turns the overlay off, which resumes play if the recorded state was 3. It
        // also puts the headline back as the countdown text and stops any ticker.
        this.indexData.setValue(event.getIndex());
        this.setEnabled(false);
        this.countdownTextData.setValue(this.headline);
        this.hideOverlay();
    }

    public final LiveData getIndexData() {
        return this.indexData;
    }

    public final void hideOverlay() {
        // Removing the queued tick is what stops a running countdown. The headline replaces the
        // countdown text only when there is a current playlist item.
        this.countdownVisibleData.setValue(false);
        this.mainHandler.removeCallbacks(this.countdownTicker);
        if (this.feedModel.currentPlaylistItem != null) {
            this.countdownTextData.setValue(this.headline);
        }
    }

    public final LiveData getVisibleData() {
        return this.visibleData;
    }

    public final void exitFullscreen() {
        // After release playerHost is null and this does nothing. Otherwise both analytics and the
        // JS player are told fullscreen is off.
        WebPlayer host = this.playerHost;
        if (host != null) {
            host.analyticsHub.setFullscreen(false);
            ((JsPlayerBridge) ((JsEventTrigger) host.pluginHolder).getListener()).setProperty("fullscreen", false);
        }

    }

    public final LiveData getCountdownTextData() {
        return this.countdownTextData;
    }

    public final LiveData getTitleData() {
        return this.titleData;
    }

    public final LiveData getItemsData() {
        return this.itemsData;
    }

    public final LiveData getFeedItemsData() {
        return this.feedItemsData;
    }

    public final Integer getStartCountdown() {
        return this.startCountdown;
    }

    public final Integer getCountdownSeconds() {
        return this.countdownSeconds;
    }

    @Override
    public final void onRelatedFeedItems(ItemsUpdate event) {
        List items = (List) event.items;
        // visibleData becomes true even when items is null, which turns on completion handling.
        // Only a non-null list replaces the feed items, the shown list and the index.
        this.visibleData.setValue(true);
        if (items != null) {
            this.feedItemsData.setValue(items);
            this.nextUpItems = items;
            this.indexData.setValue(0);
        }

        PlaylistItem item = this.feedModel.currentPlaylistItem;
        // startCountdown takes the current item's countdown, with null counted as 0.
        if (item != null) {
            this.startCountdown = item.getCountdown() != null ? item.getCountdown() : 0;
        }

    }

    @Override
    public final void onPlayingChanged(AdInfoEvent event) {
        this.completeData.setValue(event.isActive());
    }

    @Override
    public final void onAutoplayChanged(AutoplayEvent event) {
        this.autoplayOn = event.isAutoplay();
    }

    public final LiveData getCountdownVisibleData() {
        return this.countdownVisibleData;
    }

    public final LiveData getCompleteData() {
        return this.completeData;
    }

    public final void playItem(int index) {
        // A missing list, or an index at or past its size, does nothing. When related items are
        // not yet visible, the manager first shows its discovery playlist from its related items,
        // and then the item plays.
        if (this.feedItemsData.getValue() != null) {
            if (index < ((List) this.feedItemsData.getValue()).size()) {
                if (!(Boolean) this.visibleData.getValue()) {
                    RelatedFeedManager manager = this.feedModel;
                    manager.showDiscoveryPlaylist(manager.relatedItems);
                }

                this.playItemAt(index);
                return;
            }
        }

    }

    public final void playItemOrShowOverlay(int index) {
        // Without visible related items, the index is a playlist position played by the navigator,
        // and the overlay closes. With them, it is a feed position and no range check is made.
        if (!(Boolean) this.visibleData.getValue()) {
            this.navigator.playAt(index);
            this.setEnabled(false);
            this.feedModel.trackVisibility(false, "play");
        } else {
            this.playItemAt(index);
        }
    }
}
