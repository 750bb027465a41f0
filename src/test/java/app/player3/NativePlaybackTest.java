/*
 * Exercises native playback without a page. An ExoPlayer built on the Robolectric application is
 * wrapped in ExoPlayerAdapter, and AudioTrackManager reports through EventEmitter and
 * JsEventTrigger into an anonymous m0_2 subclass whose f only records each script. load() installs
 * a fixed set of tracks on the player so the manager can see what is playing: three video formats
 * with the 720p one selected, the given audio, and two text formats. The other tests cover, each
 * on objects of its own, how PlayerEventRelay fans out events, what LoggingDrmCallback reports and
 * how the user-agent string is built.
 */
package app.player3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import app.dependencies.Dependency;
import app.engine.ExoPlayerAdapter;
import app.player.EventEmitter;
import app.player.JsEventTrigger;
import app.player.text.AdData;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;
import com.onesignal.m0_2;
import drm.LicenseDrmCallback;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import listeners.CueListener;
import listeners.PlaybackParametersListener;
import listeners.PlayerEventListener;
import listeners.TimelineListener;
import metadata.MetadataHandler;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import subtitles.CaptionsManager;

@RunWith(RobolectricTestRunner.class)
public class NativePlaybackTest {
    private final List<String> scripts = new ArrayList<>();
    /**
     * Overriding f keeps each script and ignores the live, queue and source arguments, so scripts
     * are recorded in call order with no waiting on readiness.
     */
    private final m0_2 page = new m0_2(0) {
        @Override
        public void f(String script, boolean isLive, boolean queueUntilReady, Dependency... sources) {
            scripts.add(script);
        }
    };
    private final ExoPlayer exo = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    private final ExoPlayerAdapter adapter = new ExoPlayerAdapter(exo, null, null);
    private final CaptionsManager captions = new CaptionsManager();
    /**
     * Every trigger names player "p1"; the Handler posts to the main looper, so retries only run
     * when the test advances that looper's clock.
     */
    private final AudioTrackManager manager = new AudioTrackManager(adapter, new EventEmitter(new JsEventTrigger(page, null)),
            "p1", captions, new AdData(), new Handler(Looper.getMainLooper()));

    private final Format low = video(640, 360, 800000);
    private final Format high = video(1280, 720, 2000000);
    /**
     * A trick-play format with peak bitrate 1; it never shows up among the quality levels the
     * tests expect.
     */
    private final Format trick = new Format.Builder().setWidth(320).setHeight(180).setPeakBitrate(1)
            .setRoleFlags(C.ROLE_FLAG_TRICK_PLAY).build();

    private static Format video(int width, int height, int bitrate) {
        return new Format.Builder().setWidth(width).setHeight(height).setAverageBitrate(bitrate).build();
    }

    private static Format audio(String label, String language, String id) {
        return new Format.Builder().setLabel(label).setLanguage(language).setId(id).setSampleMimeType("audio/mp4a-latm").build();
    }

    private void load(List<Format> audio, int playingAudio) {
        boolean[] audioSelected = new boolean[audio.size()];
        // Passing -1 leaves every audio format unselected, which models a player whose playing
        // audio is not yet known.
        if (playingAudio >= 0) {
            audioSelected[playingAudio] = true;
        }
        // In the video group only the 720p format is selected, so that is the rendition that
        // visualQuality reports.
        exo.setCurrentTracks(new Tracks(Arrays.asList(
                new Tracks.Group(C.TRACK_TYPE_VIDEO, new Format[]{low, high, trick}, new boolean[]{false, true, false}),
                new Tracks.Group(C.TRACK_TYPE_AUDIO, audio.toArray(new Format[0]), audioSelected),
                new Tracks.Group(C.TRACK_TYPE_TEXT, new Format[]{audio("en", null, null), audio("fr", null, null)},
                        new boolean[2]))));
    }

    private static String trigger(String... args) {
        // Joins the arguments with ", " and wraps them, e.g. trigger("'a'", "\"p1\"") gives
        // jwplayer.mobileSdk.trigger('a', "p1");.
        return "jwplayer.mobileSdk.trigger(" + String.join(", ", args) + ");";
    }

    @Test
    public void relayHandsEachPlayerEventToItsListeners() {
        List<Object> heard = new ArrayList<>();
        class Recorder implements CueListener, MetadataHandler, PlaybackParametersListener, PlayerEventListener, TimelineListener {
            public void onCues(List cues) { heard.add(cues); }
            public void handleMetadata(Metadata metadata) { heard.add(metadata); }
            public void onPlaybackParametersChanged(PlaybackParameters parameters) { heard.add(parameters.speed); }
            public void onPlayerError(Exception error) { heard.add(error); }
            public void onPlayerStateChanged(boolean playWhenReady, int state) { heard.add(playWhenReady + " " + state); }
            public void onRenderedFirstFrame() { heard.add("first frame"); }
            public void onVideoSizeChanged(VideoSize size) { heard.add(size); }
            public void onTimelineChanged(Timeline timeline, Object manifest) { heard.add(timeline); heard.add(manifest); }
        }
        // The relay listens on exo with an empty PlaybackListener, and one Recorder is registered
        // for every listener kind, so heard shows the order in which all events arrive.
        PlayerEventRelay relay = new PlayerEventRelay(exo, new PlaybackListener() { });
        Recorder recorder = new Recorder();
        relay.addCueListener(recorder);
        relay.setMetadataListener(recorder);
        relay.addPlaybackParametersListener(recorder);
        relay.addPlayerEventListener(recorder);
        relay.addTimelineListener(recorder);
        List cues = Collections.emptyList();
        Metadata metadata = new Metadata();
        PlaybackException error = new PlaybackException("decoder", null, 4001);
        VideoSize size = new VideoSize(640, 360);

        // These two are set on the player and not on the relay, yet they reach the recorder as 2.0
        // and "true 1" (state 1 is Player.STATE_IDLE) before any direct call.
        exo.setPlaybackParameters(new PlaybackParameters(2f));
        exo.setPlayWhenReady(true);
        relay.onCues(cues);
        relay.onMetadata(metadata);
        relay.onPlayerError(error);
        relay.onRenderedFirstFrame();
        relay.onVideoSizeChanged(size);
        // The manifest is passed as 1, but the expected list ends in null, so the relay hands its
        // listeners a null manifest.
        relay.onTimelineChanged(Timeline.EMPTY, 1);
        // After removal, the second onRenderedFirstFrame adds nothing, which is why "first frame"
        // appears only once.
        relay.removePlayerEventListener(recorder);
        relay.onRenderedFirstFrame();
        assertEquals(Arrays.asList(2f, "true 1", cues, metadata, error, "first frame", size, Timeline.EMPTY, null), heard);
    }

    @Test
    public void qualityLevelsPutAutoFirstThenTheRenditionsByBitrate() {
        // With no video tracks, the levels list is empty and visualQuality reports an Auto level
        // labelled "0" with zero size as the initial choice.
        manager.updateVideoTracks(Collections.emptyList());
        load(Collections.emptyList(), -1);
        manager.updateVideoTracks(Arrays.asList(low, high, trick));
        // Auto always takes position 0, then renditions follow by descending bitrate, 2000000
        // before 800000; the trick-play format is left out and the selected 720p format is
        // reported.
        String levels = "[{\"label\":\"Auto\",\"width\":0,\"height\":0,\"bitrate\":0,\"playlistPosition\":0},"
                + "{\"width\":1280,\"height\":720,\"bitrate\":2000000,\"playlistPosition\":1},"
                + "{\"width\":640,\"height\":360,\"bitrate\":800000,\"playlistPosition\":2}]";
        assertEquals(Arrays.asList(trigger("'qualityLevels'", "\"p1\"", "[]", "0"),
                trigger("'visualQuality'", "\"p1\"", "'auto'",
                        "{\"label\":\"0\",\"width\":0,\"height\":0,\"bitrate\":0,\"playlistPosition\":0}", "\"initial choice\""),
                trigger("'qualityLevels'", "\"p1\"", levels, "0"),
                trigger("'visualQuality'", "\"p1\"", "'auto'",
                        "{\"width\":1280,\"height\":720,\"bitrate\":2000000,\"playlistPosition\":1}", "\"initial choice\"")),
                scripts);
    }

    @Test
    public void audioTracksAreLabelledAndThePlayingOneMarked() throws Exception {
        // Labels come from an explicit label first, then the language's display name ("de" gives
        // German), then the id, and finally "Default".
        List<Format> audio = Arrays.asList(audio("Director", "en", "a1"), audio(null, "de", "a2"), audio(null, null, "a3"),
                audio(null, null, null));
        load(audio, 1);
        manager.updateAudioTracks(audio);
        String script = scripts.get(0);
        assertTrue(script.startsWith("jwplayer.mobileSdk.trigger('audioTracks', \"p1\", [") && script.endsWith("], 1);"));
        JSONArray tracks = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
        String[] labels = {"Director", "German", "a3", "Default"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tracks.getJSONObject(i).getString("label"));
            assertEquals(i == 1, tracks.getJSONObject(i).getBoolean("selected"));
            // The codec is the sample MIME type without its "audio/" part, and the selected index
            // 1 is also stored on the adapter.
            assertEquals("mp4a-latm", tracks.getJSONObject(i).getString("codec"));
        }
        assertEquals(1, adapter.selectedAudioTrack);
    }

    @Test
    public void anUnknownPlayingFormatIsRetriedTwiceThenSent() {
        List<Format> audio = Arrays.asList(audio("A", null, null), audio("B", null, null));
        load(audio, -1);
        manager.updateAudioTracks(audio);
        // No audio is marked as playing, so nothing goes out after 200 ms; by 400 ms the list is
        // sent with index 0, and no further sends follow in the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, scripts.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0).endsWith("], 0);"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, scripts.size());
    }

    @Test
    public void pageSelectionsReachTheirSelectors() {
        List<Format> audio = Arrays.asList(audio("A", null, null), audio("B", null, null));
        load(audio, 0);
        manager.updateVideoTracks(Arrays.asList(low, high, trick));
        scripts.clear();

        // Type 0 is video and position 2 is the 800000 rendition under the bitrate order; this
        // sends qualityChanged and then a manual visualQuality with reason "API".
        manager.onTrackSelected(0, 2);
        assertEquals(low, exo.getVideoFormat());
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(0).startsWith("jwplayer.mobileSdk.trigger('qualityChanged', \"p1\", [") && scripts.get(0).endsWith("], 2);"));
        assertEquals(trigger("'visualQuality'", "\"p1\"", "'manual'",
                "{\"width\":640,\"height\":360,\"bitrate\":800000,\"playlistPosition\":2}", "\"API\""), scripts.get(1));
        // Position 0 is Auto, and choosing it puts the player back on the selected 720p format
        // with one more script.
        manager.onTrackSelected(0, 0);
        assertEquals(high, exo.getVideoFormat());
        assertEquals(3, scripts.size());

        // Type 1 is audio; index 1 selects the second audio format on the player.
        manager.onTrackSelected(1, 1);
        assertEquals(audio.get(1), exo.getAudioFormat());
    }

    @Test
    public void drmRequestsAreReportedThenPassedOnAndFailuresReachThePlayer() throws Exception {
        List<Object> log = new ArrayList<>();
        LicenseDrmCallback licence = new LicenseDrmCallback() {
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
                log.add("key sent");
                // A request whose first byte is 3 fails, standing for a failed licence exchange.
                if (request.getData()[0] == 3) {
                    throw new MediaDrmCallbackException(new IOException("HTTP 403"));
                }
                return new byte[]{9};
            }

            public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
                throw new IllegalStateException("offline");
            }
        };
        // The logger receives the request's data before the call, then either the response bytes
        // or null when the call fails.
        LoggingDrmCallback callback = new LoggingDrmCallback(licence, (uuid, data) -> log.add(data == null ? "failed" : data[0]));
        assertArrayEquals(new byte[]{9}, callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{1})));
        assertThrows(MediaDrmCallbackException.class,
                () -> callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{3})));
        assertThrows(IllegalStateException.class,
                () -> callback.executeProvisionRequest(C.WIDEVINE_UUID, new ExoMediaDrm.ProvisionRequest(new byte[]{2})));
        // The trace shows 1 and its reply 9; 3, the send and a failure; then 2 and a failure. A
        // provisioning exception other than MediaDrmCallbackException is reported as a failure
        // too, then rethrown.
        assertEquals(Arrays.asList((byte) 1, "key sent", (byte) 3, "key sent", "failed", (byte) 2, "failed"), log);
    }

    @Test
    public void userAgentNamesTheAppVersionAndTheDevice() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setId("AP4A.250105");
        // The string joins the app version, the Android release, the model and build id, and the
        // ExoPlayer library version.
        assertEquals("JW Player SDK for Android/1.0 (Linux; Android 15; Pixel 9 Build/AP4A.250105) ExoPlayerLib/2.18.1",
                UserAgents.getUserAgent(RuntimeEnvironment.getApplication()));
    }
}
