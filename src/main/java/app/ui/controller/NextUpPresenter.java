/*
 * Decides when the next-up card is shown during playback and which item it announces. Time events
 * feed onPositionChanged, which compares the position with an offset from the start or end of the
 * duration and toggles setEnabled. onPlaylistIndexChanged picks the upcoming item from the
 * playlist, falling back to the first related item after the last one. isPlaylistMode is set by
 * related feed items and cleared by a new playlist. It chooses whether currentIndex points into
 * the related list or the playlist, and playNext plays that item through the player or the
 * navigator.
 */
package app.ui.controller;

import eventbus.EventBus;
import app.eventbus.PlaybackEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.TimeEventBus;
import app.eventbus.ViewableEventBus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.WebPlayer;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player.controls.ToggleMember;
import app.related.RelatedFeedManager;

import app.eventtype.PlayerEvent;
import app.eventtype.PlaylistEvent;
import app.eventtype.TimeEvent;
import app.eventtype.ViewableEvent;

import app.navigation.PlaylistNavigator;

import playlist.FeedItem;

import feed.ItemsUpdate;

import app.ads.AdSuppressor;

import config.PlayerConfig;

import app.events.AutoplayEvent;
import app.events.PlaybackEndedEvent;
import app.events.PlaylistItemEvent;
import app.events.PlaylistSetEvent;
import app.events.TimeChangedEvent;
import app.events.TimeUpdateEvent;

import app.listeners.HiddenStateListener;
import app.listeners.PlaylistIndexListener;
import app.listeners.PlaylistSetListener;
import app.listeners.RelatedFeedListener;
import app.listeners.TimeChangedListener;
import app.listeners.TimeUpdateListener;

import relatedevents.RelatedItemEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls when the next-up overlay is shown, based on the playback position,
 * and reports related feed interactions.
 */
public final class NextUpPresenter extends PlayerControllerBase implements
        RelatedFeedListener,
        PlaylistIndexListener,
        HiddenStateListener,
        TimeChangedListener,
        TimeUpdateListener,
        PlaylistSetListener,
        ToggleMember,
        RelatedFeedManager.RelatedListener {
    private PlaybackEventBus eventDispatcher;
    private AdSuppressor playbackAdapter;
    private PlaylistEventBus playlistEvents;
    private TimeEventBus seekEvents;
    private ViewableEventBus viewableEvents;
    private RelatedFeedManager nextUpFeed;
    private InstreamEvents playlistManager;
    /**
     * The upcoming item. While it is null, position changes never show the card.
     */
    private FeedItem currentItem;
    /**
     * Set by onPlaylistSet. It must be set before onPlaylistIndexChanged runs, because that method
     * reads its size.
     */
    private List playlistItems;
    private List nextUpItems = new ArrayList();
    private boolean isPlaylistMode;
    private int currentIndex;
    /**
     * -1 marks an unknown duration, which keeps the card from showing.
     */
    private double duration = -1.0D;
    private double position = -1.0D;
    private int remainingSeconds;
    private MutableLiveData titleData;
    private MutableLiveData subtitleData;
    private MutableLiveData countdownData;
    private boolean isAutoplay = false;
    private boolean isHidden;
    /**
     * A positive value counts seconds from the start; zero or a negative value counts seconds
     * before the end.
     */
    private int startOffset;
    /**
     * Set by cancel and cleared by the next playlist index change, so a cancelled card stays away
     * for the rest of the item.
     */
    private boolean isSuppressed;
    private PlaylistNavigator playlistController;

    private void updateTitles(FeedItem item) {
        // titleData receives the item's image and subtitleData its title. A null item clears both.
        MutableLiveData target = this.titleData;
        String value;
        if (item == null) {
            value = null;
        } else {
            value = item.image;
        }

        target.setValue(value);
        target = this.subtitleData;
        if (item == null) {
            value = null;
        } else {
            value = item.title;
        }

        target.setValue(value);
    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.nextUpFeed.listeners.add(this);
        Integer configuredOffset = config.nextUpOffset;
        // With no configured offset, the card appears 10 seconds before the end.
        int offset = -10;
        if (configuredOffset != null) {
            offset = configuredOffset;
        }

        this.startOffset = offset;
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.eventDispatcher.addListener(PlayerEvent.ERROR, this);
        this.seekEvents.addListener(TimeEvent.SEEK, this);
        this.seekEvents.addListener(TimeEvent.TIME, this);
        this.viewableEvents.addListener(ViewableEvent.VIEWABLE, this);
    }

    public NextUpPresenter(EventBus eventBus, PlaylistEventBus playlistEvents, TimeEventBus seekEvents, ViewableEventBus viewableEvents, WebPlayer player, PlaylistNavigator playlistController, RelatedFeedManager nextUpFeed, InstreamEvents playlistManager, AdSuppressor playbackAdapter, PlaybackEventBus eventDispatcher) {
        super(eventBus);
        this.playlistEvents = playlistEvents;
        this.seekEvents = seekEvents;
        this.viewableEvents = viewableEvents;
        this.playlistController = playlistController;
        this.nextUpFeed = nextUpFeed;
        this.playlistManager = playlistManager;
        this.playbackAdapter = playbackAdapter;
        this.titleData = new MutableLiveData();
        this.subtitleData = new MutableLiveData();
        this.countdownData = new MutableLiveData();
        this.eventDispatcher = eventDispatcher;
    }

    private List getUpNextWindow() {
        List items;
        // Returns a one-element view at currentIndex, taken from the related items in playlist
        // mode or from the playlist otherwise. subList throws IndexOutOfBoundsException when
        // currentIndex is at or past that list's size.
        if (this.isPlaylistMode) {
            items = this.nextUpItems;
        } else {
            items = this.playlistItems;
        }

        int index = this.currentIndex;
        return items.subList(index, index + 1);
    }

    private void onPositionChanged(double currentPosition) {
        if (this.currentItem != null && !this.isSuppressed) {
            boolean initial = false;
            boolean reached = false;
            double totalDuration = this.duration;
            boolean shouldShow = reached;
            // Examples with a 120-second duration: offset -10 shows from position 110, offset 30
            // shows from 30, and offset 0 shows only at 120. A negative duration leaves shouldShow
            // false.
            if (!(totalDuration < 0.0D)) {
                int offset = this.startOffset;
                // A positive offset counts from the start, otherwise from the end
                if (offset > 0) {
                    if (currentPosition >= (double) offset) {
                        reached = true;
                    } else {
                        reached = false;
                    }
                } else if (currentPosition >= (double) offset + totalDuration) {
                    reached = true;
                } else {
                    reached = false;
                }

                shouldShow = initial;
                if (reached) {
                    shouldShow = true;
                }
            }

            // The cast truncates toward zero. Example: duration 120 and position 110.4 give 9.
            this.remainingSeconds = (int) (totalDuration - currentPosition);
            if (!this.isHidden) {
                boolean enabled;
                // Work happens only when visibility changes. A show request with 0 seconds left
                // disables instead. A shown card is tracked as feed shown only in playlist mode,
                // with the one-item window as the items shown.
                if (shouldShow != (Boolean) this.getEnabled().getValue()) {
                    if (shouldShow && this.remainingSeconds != 0) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    this.setEnabled(enabled);
                    if (shouldShow && this.isPlaylistMode) {
                        this.nextUpFeed.trackFeedShown("time", "nextup", this.currentIndex, this.getUpNextWindow(), this.isAutoplay, this.remainingSeconds);
                        return;
                    }
                }
            }
        }

    }

    @Override
    public final void detach() {
        super.detach();
        this.nextUpFeed.listeners.remove(this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.seekEvents.removeListener(TimeEvent.SEEK, this);
        this.seekEvents.removeListener(TimeEvent.TIME, this);
        this.viewableEvents.removeListener(ViewableEvent.VIEWABLE, this);
        this.eventDispatcher.removeListener(PlayerEvent.ERROR, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.seekEvents = null;
        this.viewableEvents = null;
        this.playlistController = null;
        this.nextUpFeed = null;
        this.playlistManager = null;
        this.playbackAdapter = null;
        this.eventDispatcher = null;
    }

    public final void cancel() {
        this.setEnabled(false);
        this.isSuppressed = true;
        // Suppression is recorded here and also on the AdSuppressor, which other code can query
        // through isSuppressed.
        this.playbackAdapter.setSuppressed(true);
    }

    @Override
    public final void onPlaylistIndexChanged(PlaylistItemEvent event) {
        // A new item lifts any cancel and hides the card.
        this.isSuppressed = false;
        this.playbackAdapter.setSuppressed(false);
        this.setEnabled(false);
        // The new item's duration is unknown until its first time update.
        this.duration = -1.0D;
        // currentIndex becomes the next position. Example: with 3 playlist items, event index 1
        // gives next index 2. Event index 2 gives 3, which equals the size, so no playlist item
        // follows.
        int nextIndex = event.getIndex() + 1;
        this.currentIndex = nextIndex;
        FeedItem nextItem;
        if (nextIndex == this.playlistItems.size()) {
            nextItem = null;
        } else {
            nextItem = (FeedItem) this.playlistItems.get(this.currentIndex);
        }

        this.currentItem = nextItem;
        // Only when no playlist item follows and related items exist does the index move into the
        // related list. isPlaylistMode is not changed here.
        if (this.currentItem == null && this.nextUpItems.size() > 0) {
            List items = this.nextUpItems;
            nextItem = null;
            // After the last playlist item the related items follow, from their first.
            this.currentIndex = 0;
            if (this.currentIndex != items.size()) {
                nextItem = (FeedItem) this.nextUpItems.get(this.currentIndex);
            }

            this.currentItem = nextItem;
        }

        this.updateTitles(this.currentItem);
    }

    public final LiveData getCountdownData() {
        return this.countdownData;
    }

    public final LiveData getTitleData() {
        return this.titleData;
    }

    public final LiveData getSubtitleData() {
        return this.subtitleData;
    }

    public final boolean isPlaylistMode() {
        return this.isPlaylistMode;
    }

    public final void playNext() {
        // In playlist mode with related items, the related item at currentIndex is tracked and
        // loaded with the remaining seconds. Otherwise the playlist item at currentIndex is
        // tracked and played by the navigator. The card is hidden either way.
        if (this.isPlaylistMode && this.nextUpItems.size() > 0) {
            FeedItem nextItem = (FeedItem) this.nextUpItems.get(this.currentIndex);
            this.nextUpFeed.trackFeedClick("nextup", this.currentIndex, this.getUpNextWindow(), nextItem, this.isAutoplay);
            ((JwPlayerController) this.playlistManager).loadAndPlay(nextItem, this.currentIndex, this.remainingSeconds);
        } else {
            List upNext = this.getUpNextWindow();
            int index = this.currentIndex;
            this.nextUpFeed.trackFeedClick("nextup", index, upNext, (FeedItem) this.playlistItems.get(index), this.isAutoplay);
            this.playlistController.playAt(this.currentIndex);
        }

        this.setEnabled(false);
    }

    @Override
    public final void onRelatedFeedItems(ItemsUpdate event) {
        // Switches to related mode even for an empty list; the index and item change only when the
        // list has entries. items must be non-null, since its size is read.
        this.isPlaylistMode = true;
        List items = (List) event.items;
        this.nextUpItems = items;
        if (items.size() > 0) {
            this.currentIndex = 0;
            this.currentItem = (FeedItem) this.nextUpItems.get(0);
        }

    }

    @Override
    public final void onTimeChanged(TimeChangedEvent event) {
        this.onPositionChanged(event.getPosition());
    }

    @Override
    public final void onAutoplayChanged(AutoplayEvent event) {
        this.isAutoplay = event.isAutoplay();
    }

    @Override
    public final void setHidden(boolean hidden) {
        this.isHidden = hidden;
        if (hidden) {
            this.setEnabled(false);
        } else {
            // Unhiding rechecks the last stored position at once, instead of waiting for the next
            // time event.
            this.onPositionChanged(this.position);
        }

    }

    @Override
    public final void onPlaybackEnded(PlaybackEndedEvent event) {
        if ((Boolean) this.getEnabled().getValue()) {
            this.setEnabled(false);
        }

    }

    @Override
    public final void onPlaylistSet(PlaylistSetEvent event) {
        this.isPlaylistMode = false;
        this.playlistItems = event.getPlaylist();
    }

    @Override
    public final void onTimeUpdated(TimeUpdateEvent event) {
        // Duration and position are stored before the check, so onPositionChanged sees this
        // event's duration and setHidden can reuse the position later.
        this.duration = event.getDuration();
        this.position = event.getPosition();
        this.onPositionChanged(event.getPosition());
        // Example: duration 60 and position 59.5 give 0, which hides the card after the check
        // above.
        int secondsLeft = (int) (this.duration - this.position);
        this.countdownData.setValue(secondsLeft);
        if (secondsLeft == 0) {
            this.setEnabled(false);
        }

    }

    @Override
    public final void onRelatedEvent(RelatedItemEvent event) {
        this.updateTitles(event.item);
    }
}
