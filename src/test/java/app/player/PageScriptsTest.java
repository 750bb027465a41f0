/*
 * Each test builds a PlayerActivity under Robolectric, drives one native-side component (player
 * bridge, event emitter, track selectors or captions), then reads back the script it left in
 * activity.bridge.queue.scripts. The assertions pin the exact JavaScript text, so a change to
 * quoting, key order or spacing in any generated call fails here. The last test also checks that a
 * ChannelHolder built on a DartExecutor delivers a JSON message to the "flutter/system" channel as
 * UTF-8 text.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.cast.DefaultCastManager;
import app.player.bridge.AudioTrackSelector;
import app.player.bridge.SubtitleTrackSelector;
import app.player3.Page;
import app.player3.PlayerActivity;
import com.jwplayer.b.CastPlayback;
import cue.Cue;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import media.CaptionTrack;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import quality.QualityLevel;
import webview.captions.ChannelHolder;

/** What the native side sends the page: each call's script, waiting in the bridge until the page is ready. */
@RunWith(RobolectricTestRunner.class)
public class PageScriptsTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity and
     * never sees scripts queued by another test.
     */
    private final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();

    /**
     * Returns the newest queued script without removing it, so each assertion must come right
     * after the call it checks; on an empty queue get(-1) throws IndexOutOfBoundsException.
     */
    private String sent() {
        List queue = activity.bridge.queue.scripts;
        return ((SourceEntry) queue.get(queue.size() - 1)).script;
    }

    @Test
    public void playerBridgeSendsCuesPropertiesAndPromises() {
        // The expected text shows that the null list element is written as JSON null, while the
        // Cue's null field is left out of its object.
        activity.playerBridge.setCues(Arrays.asList(new Cue("10", null, "Ad", "ads"), null));
        assertEquals("playerInstance.setCues([{\"begin\":\"10\",\"text\":\"Ad\",\"cueType\":\"ads\"},null]);", sent());
        activity.playerBridge.setProperty("fullscreen", true);
        assertEquals("playerInstance.set(\"fullscreen\", true);", sent());

        // Runs the tasks posted to the main looper, so the page-side setup is done before the
        // JavaScript interface is looked up on the shadow WebView.
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistCallbackBridge callback = (PlaylistCallbackBridge) shadowOf(activity.webView)
                .getJavascriptInterface("SDKPlaylistItemCallbackController");
        // Invoking the callback with an empty JSON object and index 0 queues resolvePromise() with
        // no argument.
        callback.onPlaylistItemCallbackInvoked("{}", 0);
        assertEquals("resolvePromise()", sent());
    }

    @Test
    public void emitterTriggersPageEvents() {
        EventEmitter emitter = activity.emitter;
        // The numeric state 4 is sent as the name 'buffering', not as a number.
        emitter.sendState("p1", 4);
        assertEquals("jwplayer.mobileSdk.trigger('state', \"p1\", 'buffering');", sent());
        // Error type 1 becomes 'renderer'; the code 232000 stays a number while the last argument,
        // 7, is sent quoted as a string.
        emitter.sendError("p1", 1, 232000, 7);
        assertEquals("jwplayer.mobileSdk.trigger('error', \"p1\", 'renderer', 232000, '7');", sent());
        QualityLevel level = new QualityLevel.Builder().label("720p").width(1280).height(720).bitrate(2000).build();
        // Passing true makes the mode 'auto', and the level's JSON gains a playlistPosition of 0
        // that was never set on the builder.
        emitter.sendVisualQuality("p1", true, level, "initial choice");
        assertEquals("jwplayer.mobileSdk.trigger('visualQuality', \"p1\", 'auto', "
                + "{\"label\":\"720p\",\"width\":1280,\"height\":720,\"bitrate\":2000,\"playlistPosition\":0}, \"initial choice\");", sent());
        emitter.sendAudioTracks("p1", new JSONArray().put("en"), 0);
        assertEquals("jwplayer.mobileSdk.trigger('audioTracks', \"p1\", [\"en\"], 0);", sent());
    }

    @Test
    public void selectorsSendTracksInRange() {
        // The page reports two audio tracks, so the only valid indices are 0 and 1.
        Page.send(activity, "audioTracks", "{\"tracks\":[{},{}]}");
        AudioTrackSelector audio = new AudioTrackSelector(activity.bridge, activity.tracker);
        audio.selectAudioTrack(1);
        assertEquals("playerInstance.setCurrentAudioTrack(1);", sent());
        // The queue size is saved here so the next two calls can be shown to add nothing: 2 equals
        // the track count and -1 is below zero.
        int queued = activity.bridge.queue.scripts.size();
        audio.selectAudioTrack(2);
        audio.selectAudioTrack(-1);
        assertEquals(queued, activity.bridge.queue.scripts.size());

        List<String> picked = new ArrayList<>();
        CastPlayback cast = new CastPlayback();
        // The cast manager's lambda records each index the player side receives as "player i".
        SubtitleTrackSelector subtitles = new SubtitleTrackSelector(new DefaultCastManager(i -> picked.add("player " + i)), cast);
        // No remote player is attached yet, so index 1 reaches only the player; after one is
        // attached, index 2 reaches the player first and then the cast side.
        subtitles.selectSubtitlesTrack(1);
        cast.remotePlayer = new CastPlayback.RemotePlayer() {
            public void setPlaybackRate(float rate) {
            }

            public void setSubtitlesTrack(int track) {
                picked.add("cast " + track);
            }
        };
        subtitles.selectSubtitlesTrack(2);
        assertEquals(Arrays.asList("player 1", "player 2", "cast 2"), picked);
    }

    @Test
    public void captionsReachThePage() throws Exception {
        activity.captions.sendCaptionsChanged(2);
        assertEquals("playerInstance.trigger('captionsChanged', {\"track\":2});", sent());
        activity.captions.sendCaptionsList(Collections.singletonList(new CaptionTrack("en.vtt", "English", true)), 1);
        assertEquals("playerInstance.trigger('captionsList', "
                + "{\"tracks\":[{\"file\":\"en.vtt\",\"label\":\"English\",\"default\":true}],\"track\":1});", sent());

        // The page's scripts go through the start's bridge; under Flutter, through the system channel.
        assertSame(activity.bridge, activity.channel.target);
        // A standalone DartExecutor with a handler on "flutter/system" captures what the channel
        // sends; the handler decodes the ByteBuffer as UTF-8.
        DartExecutor dart = new DartExecutor();
        List<String> messages = new ArrayList<>();
        dart.setMessageHandler("flutter/system", (message, reply) -> messages.add(StandardCharsets.UTF_8.decode(message).toString()));
        ((BasicMessageChannel) new ChannelHolder(dart).target).send(new JSONObject().put("type", "memoryPressure"), null);
        // The JSONObject arrives as its compact string form, with no spaces.
        assertEquals(Collections.singletonList("{\"type\":\"memoryPressure\"}"), messages);
    }
}
