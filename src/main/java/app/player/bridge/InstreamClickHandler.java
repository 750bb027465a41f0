/*
 * Opens an instream ad's click-through link when the user taps during an ad. The constructor
 * subscribes this object to ad, playlist-item and setup-error events. Ad start sets an in-ad flag,
 * while break end, item change and setup failure clear it, and ad-pod events supply the click URL.
 * handleClick then tells the web player, launches the link and pauses the controller when the
 * tracked state is 3.
 */
package app.player.bridge;

import app.player.PlaybackStateTracker;

import eventbus.AdEventBus;
import eventbus.ErrorEventBus;
import eventbus.PlaylistEventBus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eventtypes.AdEventType;
import eventtypes.ErrorEventType;
import eventtypes.PlaylistEventType;

import events.AdBreakFinishedEvent;
import events.AdPodEvent;
import events.AdStartEvent;
import events.PlaylistItemChangedEvent;
import events.SetupFailedEvent;

import listeners.AdBreakFinishedListener;
import listeners.AdPodListener;
import listeners.AdStartListener;
import listeners.PlaylistItemChangedListener;
import listeners.SetupFailedListener;

public final class InstreamClickHandler implements AdBreakFinishedListener, AdStartListener, AdPodListener, SetupFailedListener, PlaylistItemChangedListener {

    /**
     * True only from an ad start until the next break end, item change or setup failure; clicks
     * outside that window are ignored.
     */
    private boolean adPlaying = false;
    /**
     * Set from each ad-pod event and kept until the next one replaces it.
     */
    private String clickUrl;
    private final Context context;
    private final InstreamEvents controller;
    private final ScriptBridgeHolder bridge;
    private final PlaybackStateTracker playerState;

    public InstreamClickHandler(Context context, InstreamEvents controller, ScriptBridgeHolder bridge, AdEventBus adEvents, PlaylistEventBus playlistEvents, ErrorEventBus errorEvents, PlaybackStateTracker playerState) {
        this.context = context;
        this.controller = controller;
        this.bridge = bridge;
        this.playerState = playerState;

        adEvents.addListener(AdEventType.AD_IMPRESSION, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        errorEvents.addListener(ErrorEventType.SETUP_ERROR, this);
    }

    @Override
    public final void onPlaylistItemChanged(PlaylistItemChangedEvent event) {
        adPlaying = false;
    }

    @Override
    public final void onSetupFailed(SetupFailedEvent event) {
        adPlaying = false;
    }

    @Override
    public final void onAdStart(AdStartEvent event) {
        adPlaying = true;
    }

    @Override
    public final void onAdBreakFinished(AdBreakFinishedEvent event) {
        adPlaying = false;
    }

    public final void handleClick() {
        String url;

        // Needs an ad playing and a non-empty URL; the null check runs first so isEmpty never sees
        // null.
        if (!adPlaying || (url = clickUrl) == null || url.isEmpty()) {
            return;
        }

        // The web player is told about the click before the link is opened.
        bridge.bridge.f("playerInstance.get('instream').trigger('instreamClick');", true, true);
        // A URL starting with "//" has no scheme, so "https:" is put in front before parsing;
        // other URLs are parsed unchanged.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickUrl.startsWith("//") ? "https:".concat(clickUrl) : clickUrl));
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        // The new-task flag lets the activity start from a context that may not be an activity.
        this.context.startActivity(intent);

        // Content is paused only in state 3, and the cast needs the controller to be a
        // JwPlayerController.
        if (((PlaybackStateTracker) this.playerState).state == 3) {
            ((JwPlayerController) controller).pause();
        }
    }

    @Override
    public final void onAdPod(AdPodEvent event) {
        clickUrl = event.getClickUrl();
    }
}
