/*
 * Fills the playback speed submenu with one label per configured rate, marks the current rate as
 * selected, and decides whether the menu is available. Availability needs two rates or more. It is
 * cleared whenever a new playlist item reloads the rates, then recomputed when the rate changes
 * and when the reported duration changes. Selecting a label parses it back to a float and sends it
 * to the player controller.
 */
package app.ui.controller;

import eventbus.EventBus;
import app.eventbus.PlaybackEventBus;
import app.eventbus.PlaylistEventBus;
import app.eventbus.TimeEventBus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.WebPlayer;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player.controls.ToggleTarget;

import app.eventtype.PlayerEvent;
import app.eventtype.PlaylistEvent;
import app.eventtype.TimeEvent;

import app.player.menu.MenuType;

import config.PlayerConfig;

import app.events.PlaylistItemEvent;
import app.events.RateChangedEvent;
import app.events.TimeUpdateEvent;

import app.listeners.PlaylistIndexListener;
import app.listeners.RateChangedListener;
import app.listeners.TimeUpdateListener;

import java.util.ArrayList;

/**
 * Manages playback speed controls and their availability in the UI.
 * Handles rate selection, menu display, and time-based visibility.
 */
public final class PlaybackRatePresenter extends SubmenuController
        implements RateChangedListener, PlaylistIndexListener, TimeUpdateListener {

    private PlaylistEventBus playlistEvents;
    private PlaybackEventBus playbackEvents;
    private final InstreamEvents speedController;
    private WebPlayer playerController;
    private TimeEventBus timeEvents;
    private MutableLiveData rateMenuVisible = new MutableLiveData();
    /**
     * Starts at 0.0, so the first time update with any other duration recomputes availability.
     */
    private double lastDuration = 0.0;

    /**
     * showTarget runs even when rate is null; a null rate changes nothing else. Text that is
     * not a number makes parseFloat throw NumberFormatException. Labels built by loadRates, such
     * as "1.5", parse back cleanly.
     */
    public final void setPlaybackRate(String rate) {
        this.showTarget();
        if (rate != null) {
            InstreamEvents controller = this.speedController;
            float parsedRate = Float.parseFloat(rate);
            ((JwPlayerController) controller).setPlaybackRate(parsedRate);
            this.selectedItem.setValue(rate);
        }

    }

    public PlaybackRatePresenter(WebPlayer playerController, InstreamEvents speedController, PlaybackEventBus playbackEvents, PlaylistEventBus playlistEvents, TimeEventBus timeEvents, EventBus eventBus, ToggleTarget toggleTarget) {
        super(eventBus, MenuType.SETTINGS_PLAYBACK_SUBMENU, toggleTarget);
        this.playerController = playerController;
        this.speedController = speedController;
        this.playbackEvents = playbackEvents;
        this.playlistEvents = playlistEvents;
        this.timeEvents = timeEvents;
    }

    private void loadRates(PlayerConfig config) {
        int index = 0;
        ArrayList rateLabels = new ArrayList();
        // Labels come from String.valueOf on each double, so 1 becomes "1.0" and 1.5 becomes
        // "1.5". The selection uses the same conversion on the player's current rate, so it
        // matches its label. With fewer than two labels, availability keeps the value set before
        // the call.
        double[] rates = config.getPlaybackRates();

        for (int count = rates.length; index < count; ++index) {
            rateLabels.add(String.valueOf(rates[index]));
        }

        this.listItems.setValue(rateLabels);
        this.selectedItem.setValue(String.valueOf(this.playerController.playerState.playbackRate));
        if (rateLabels.size() > 1) {
            this.rateMenuVisible.setValue(true);
        }

    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        // Availability is cleared before loadRates, so a config with a single rate keeps the menu
        // hidden.
        this.rateMenuVisible.setValue(false);
        this.playbackEvents.addListener(PlayerEvent.PLAYBACK_RATE_CHANGED, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.timeEvents.addListener(TimeEvent.TIME, this);
        this.loadRates(config);
    }

    @Override
    public final void detach() {
        super.detach();
        this.playbackEvents.removeListener(PlayerEvent.PLAYBACK_RATE_CHANGED, this);
        this.timeEvents.removeListener(TimeEvent.TIME, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.timeEvents = null;
        this.playbackEvents = null;
        this.playerController = null;
    }

    @Override
    public final void onPlaylistIndexChanged(PlaylistItemEvent event) {
        this.rateMenuVisible.setValue(false);
        // Rates are reloaded from the player's current model config for the new item.
        this.loadRates(this.playerController.playerState.model);
    }

    @Override
    public final LiveData getAvailable() {
        return this.rateMenuVisible;
    }

    @Override
    public final void onRateChanged(RateChangedEvent event) {
        double rate = event.getRate();
        this.selectedItem.setValue(String.valueOf(rate));
        // Shown only with two rates or more, as loadRates does.
        this.rateMenuVisible.setValue(((ArrayList) this.listItems.getValue()).size() > 1);
    }

    @Override
    public final void onTimeUpdated(TimeUpdateEvent event) {
        double duration = event.getDuration();
        double previous = this.lastDuration;
        // Only a change in duration triggers a recompute, so repeated time events with the same
        // duration leave availability alone.
        if (duration != previous) {
            this.lastDuration = duration;
            boolean unknown = true;
            if (duration != -1.0D) {
                unknown = false;
            }

            // A known duration (not live) keeps loadRates' rule of two rates or more.
            this.rateMenuVisible.setValue(!unknown && ((ArrayList) this.listItems.getValue()).size() > 1);
        }
    }
}
