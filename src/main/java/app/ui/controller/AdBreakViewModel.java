/*
 * Tracks whether an ad break is under way and exposes this to the UI as two LiveData flags.
 * Ad-break start and end events from the ad bus drive the flags, and playlist-item events from the
 * playlist bus reset them. The constructor subscribes to all three events, and they stay
 * subscribed until release. A display click is sent to the player's web layer as a script call
 * through the channel holder.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;

import com.onesignal.m0_2;

import org.json.JSONObject;

import events.PlaylistItemEvent;
import events.AdStartEvent;
import events.AdBreakEndEvent;

import listeners.AdBreakEndListener;
import listeners.AdBreakStartListener;
import listeners.PlaylistItemListener;

import webview.captions.ChannelHolder;

import eventbus.EventBus;
import dispatch.PlaylistEventBus;
import dispatch.AdEventBus;

import eventtypes.AdEventType;
import eventtypes.PlaylistEvent;

public final class AdBreakViewModel extends PlayerControllerBase implements AdBreakEndListener, AdBreakStartListener, PlaylistItemListener {
    private final ChannelHolder playerApi;
    /**
     * Set true when a break starts and false when it ends or a new playlist item arrives. It
     * starts false.
     */
    private androidx.lifecycle.MutableLiveData adBreakVisible;
    /**
     * Runs opposite to the break state. It starts true, goes false on break start and true again
     * on break end, and the UI can also write it through setAdBreakPlaying.
     */
    private androidx.lifecycle.MutableLiveData adBreakPlaying;
    private final PlaylistEventBus playlistController;
    private AdEventBus adController;

    public AdBreakViewModel(EventBus eventDispatcher, ChannelHolder api, PlaylistEventBus playlistController, AdEventBus adController) {
        super(eventDispatcher);
        this.playerApi = api;
        this.playlistController = playlistController;
        this.adController = adController;
        this.adBreakPlaying = new androidx.lifecycle.MutableLiveData();
        this.adBreakPlaying.setValue(true);
        this.setEnabled(false);
        this.adBreakVisible = new androidx.lifecycle.MutableLiveData();
        this.adBreakVisible.setValue(false);
        // Subscribing in the constructor rather than in an attach step keeps these listeners
        // registered from construction until release.
        playlistController.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.adController.addListener(AdEventType.AD_BREAK_START, this);
        this.adController.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistController.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.adController.removeListener(AdEventType.AD_BREAK_START, this);
        this.adController.removeListener(AdEventType.AD_BREAK_END, this);
        // Only the ad bus reference is cleared here. The playlist bus field is final, so it keeps
        // its reference even after its listener has been removed above.
        this.adController = null;
    }

    public final void triggerDisplayClick() {
        ChannelHolder api = this.playerApi;
        new JSONObject();
        // Builds "trigger('displayClick', {});". The next line prefixes it to give
        // "playerInstance.trigger('displayClick', {});" and passes that to the holder's target.
        String script = String.format("trigger('%s', %s);", "displayClick", "{}");
        ((m0_2) api.target).f(String.format("playerInstance.%s", script), true, true);
    }

    public final LiveData getAdBreakVisible() {
        return this.adBreakVisible;
    }

    public final LiveData getAdBreakPlaying() {
        return this.adBreakPlaying;
    }

    /**
     * Lets the UI override the flag between events. The next ad-break start or end event
     * overwrites whatever was set here.
     */
    public final void setAdBreakPlaying(boolean enabled) {
        this.adBreakPlaying.setValue(enabled);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        this.adBreakVisible.setValue(false);
    }

    @Override
    public final void onAdBreakStart(AdStartEvent adBreakStartEvent) {
        // Starting a break sets playing false and visible true, and onAdBreakEnd reverses both.
        // Observers are notified once per setValue call, in this order.
        this.adBreakPlaying.setValue(false);
        this.adBreakVisible.setValue(true);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent t) {
        this.adBreakPlaying.setValue(true);
        this.adBreakVisible.setValue(false);
    }
}
