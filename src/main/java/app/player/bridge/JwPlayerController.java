/*
 * Drives the web player by sending script calls such as play, pause, stop, seek and load through
 * the bridge. A flag is set on ad start and cleared on break end or setup failure; while it is
 * set, every seek is dropped. Seeks are clamped against the buffered time from the playback state,
 * which is negative for a live DVR window. loadAndPlay reports a play event to the related feed,
 * stores a one-item player config in the playback state, then loads and plays the item.
 */
package app.player.bridge;

import app.player.PlaybackStateTracker;

import app.related.RelatedEvents;
import app.related.RelatedFeedManager;

import com.jwplayer.b.CastPlayback;
import com.onesignal.m0_2;

import events.AdBreakFinishedEvent;
import events.AdStartEvent;
import events.SetupFailedEvent;

import java.util.ArrayList;
import java.util.List;

import playlist.FeedItem;

import org.json.JSONException;
import org.json.JSONObject;

import serialization.JsonMapper;

import json.JsonMapperProvider;

import config.PlayerConfig;

public final class JwPlayerController implements InstreamEvents {
    /**
     * Guards seekTo only; play, pause and stop still go through during an ad.
     */
    private boolean paused = false;
    private final m0_2 bridge;
    private final PlaybackStateTracker playerState;
    private final CastPlayback analytics;
    private final RelatedFeedManager relatedFeed;

    public JwPlayerController(m0_2 bridge, PlaybackStateTracker playerState, CastPlayback analytics, RelatedFeedManager relatedFeed) {
        this.bridge = bridge;
        this.playerState = playerState;
        this.analytics = analytics;
        this.relatedFeed = relatedFeed;
    }

    @Override
    public final void onSetupFailed(SetupFailedEvent event) {
        paused = false;
    }

    @Override
    public final void onAdStart(AdStartEvent event) {
        paused = true;
    }

    @Override
    public final void onAdBreakFinished(AdBreakFinishedEvent event) {
        paused = false;
    }

    public final void play() {
        bridge.f("playerInstance.play(true);", true, true);
    }

    public final void seekTo(double seconds) {
        if (!this.paused) {
            double bufferedTime = this.playerState.getBufferedTime();
            // A negative buffered time sets a floor and a positive one a ceiling: buffered 120
            // turns a request for 150 into 120, and buffered -60 turns -90 into -60.
            seconds = bufferedTime < (double) 0 ? Math.max(seconds, bufferedTime) : Math.min(seconds, bufferedTime);
            this.bridge.f(String.format("playerInstance.seek(%s);", Double.valueOf(seconds)), true, true);
        }
    }

    public final void seekForward() {
        double bufferedTime = this.playerState.getBufferedTime();
        double target = this.playerState.position + (double) 15;
        if (bufferedTime < (double) 0) {
            // Live with a DVR window: past the live edge (0) the seek stops there.
            this.seekTo(target <= (double) 0 ? target : 0.0D);
        } else {
            double clamped = target;
            // The negated test also maps NaN to 0. For example, position 100 gives 115, which
            // seekTo cuts to a buffered time of 110.
            if (!(target >= (double) 0)) {
                clamped = 0.0D;
            }

            this.seekTo(clamped);
        }

    }

    public final void seekBackward() {
        double bufferedTime = this.playerState.getBufferedTime();
        double target = this.playerState.position - (double) 15;
        if (bufferedTime < (double) 0) {
            // In a DVR window a target above 0 is replaced by the buffered-time value itself.
            this.seekTo(target <= (double) 0 ? target : bufferedTime);
        } else {
            double clamped = target;
            // Going back from position 10 gives -5, which is clamped to 0.
            if (!(target >= (double) 0)) {
                clamped = 0.0D;
            }

            this.seekTo(clamped);
        }

    }

    public final void pause() {
        bridge.f("playerInstance.pause(true);", true, true);
    }

    public final void stop() {
        bridge.f("playerInstance.stop();", true, true);
        // Times in the playback state are reset after the stop script is sent.
        playerState.resetTimes();
    }

    public final void setPlaybackRate(float rate) {
        bridge.f(String.format("playerInstance.setPlaybackRate(%s);", rate), true, true);
        CastPlayback tracker = this.analytics;
        // The rate also goes to the remote player, but only when a CastPlayback is set and reports
        // itself active.
        if (tracker != null && tracker.isActive()) {
            this.analytics.remotePlayer.setPlaybackRate(rate);
        }

    }

    public final void loadAndPlay(FeedItem item, int feedIndex, int autoplayTimer) {
        // 1) Report the manual "play" to the related feed, with its feed data and current URL:
        JsonMapper json = JsonMapperProvider.get();
        JSONObject feedData = relatedFeed.feedData;

        JSONObject playEventPayload = new JSONObject();
        try {
            playEventPayload.put("item", json.toJson(item));
            playEventPayload.put("feedData", feedData);
            playEventPayload.put("auto", true);
            playEventPayload.put("autoplaytimer", autoplayTimer);
            playEventPayload.put("position", feedIndex);
            playEventPayload.put("method", "manual");
        } catch (JSONException e) {
            // If a put fails, the payload stays partly filled and the play event is still sent
            // with whatever was added.
            e.printStackTrace();
        }
        relatedFeed.eventTracker.jsBridge.sendRelatedEvent("play", RelatedEvents.buildEventData(playEventPayload, relatedFeed.currentUrl));

        // 2) Build a one-item playlist for JW and store it:
        List<FeedItem> playlistItems = new ArrayList<>();
        playlistItems.add(item);

        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        builder.playlist(playlistItems);
        // The related entry comes from the feed's current playlist item, and the playlist holds
        // only the new item.
        builder.related(relatedFeed.currentPlaylistItem);
        PlayerConfig config = builder.build();
        // This replaces the model in the shared playback state before the load script is sent.
        playerState.model = config;
        String itemJson = JsonMapperProvider.get().toJson(item).toString();

        // The item is serialized again here, and its JSON is inserted directly as the load
        // argument.
        bridge.f(String.format("playerInstance.load(%s);", itemJson), true, true);
        bridge.f("playerInstance.play(true);", true, true);
    }
}
