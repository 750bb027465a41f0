/*
 * Robolectric tests that start a PlayerActivity with the example config and drive its ad features
 * the way the page would: through JavaScript interfaces read from the recording WebView shadow,
 * through Page events, and by reading private fields with ReflectionHelpers. The helpers share one
 * flow: idle drains the main looper, sent drains it and then takes and clears the scripts the
 * activity evaluated, ready marks the page loaded, ima initialises the IMA bridge, and load
 * answers its loader with an ads manager that records into calls. JUnit builds a fresh instance
 * for each test, so every test gets its own activity, shadow and calls list. Tests that check
 * scripts call ready first and use sent to look only at what came after.
 */
package ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.os.Looper;
import android.util.Rational;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import app.engine.ExoPlayerAdapter;
import app.player.WebPlayerTest;
import app.player2.WebPlayerBridge;
import app.player3.Page;
import app.player3.PlayerActivity;
import app.player3.PlayerEventRelay;
import app.player3.PlayerManager;
import app.player3.R;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.text.Cue;
import com.sun.net.httpserver.HttpServer;
import cuelist.CueSource;
import eventtype.AdEventType;
import ima.dai.DaiRequestHandler;
import ima.dai.ExoVideoStreamPlayer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import listeners.CueListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The in-player ad jobs (IMA from the page, the ad player, tracking, DAI, picture-in-picture) through the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPlayerTest.RecordingWebView.class)
public class InPlayerAdsTest {
    /**
     * setup() takes the activity through create, start and resume, so each test begins with a
     * running host whose pause, resume and destroy the tests call later.
     */
    private final ActivityController<PlayerActivity> host = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "examples/config.json")).setup();
    private final PlayerActivity activity = host.get();
    private final WebPlayerTest.RecordingWebView web = Shadow.extract(activity.webView);
    /**
     * Names the recording ads manager, ad player callbacks and stream callbacks appended, in
     * order; assertions compare the whole list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Runs everything queued on the paused main looper, so work the code posts has happened before
     * an assertion reads its effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that scripts posted to the main thread are included, and clears afterwards so
     * each call returns only the scripts sent since the last one.
     */
    private List<String> sent() {
        idle();
        List<String> scripts = new ArrayList<>(web.scripts);
        web.scripts.clear();
        return scripts;
    }

    /** The page has loaded and is ready: scripts reach it at once. */
    private void ready() {
        // The URL is passed as null; the test only needs the page-finished callback to run.
        web.getWebViewClient().onPageFinished(activity.webView, null);
        page("ready", null);
        // Drops the scripts sent during start-up so later assertions see only their own.
        sent();
    }

    /**
     * Delivers an event, with JSON data or null, as if the page had sent it.
     */
    private void page(String event, String data) {
        Page.send(activity, event, data);
    }

    /** The page inits the IMA bridge with these client settings and parameters. */
    private ImaWebBridge ima(String settings, String params) {
        // Idling before and after init lets earlier posted work and the work init posts finish
        // before the caller inspects the bridge.
        idle();
        ImaWebBridge ima = (ImaWebBridge) web.getJavascriptInterface("SDKImaController");
        ima.init(settings, params);
        idle();
        return ima;
    }

    private static ImaController controller(ImaWebBridge ima) {
        // Reads the bridge's private controller field so tests can reach its loader, ad player and
        // view tracker.
        return ReflectionHelpers.getField(ima, "controller");
    }

    /** The IMA loader of an ImaController or DaiController. */
    private static AdsLoader loader(Object owner) {
        // Both controller types keep their loader in a field named adsLoader, so one reflective
        // read serves both.
        return ReflectionHelpers.getField(owner, "adsLoader");
    }

    /** IMA answers the bridge's last request with an ads manager that records what it is asked. */
    private List<AdEvent.AdEventListener> load(ImaWebBridge ima) {
        // Collects the listeners the controller adds to the manager and returns them, so a test
        // can fire ad events at the controller.
        List<AdEvent.AdEventListener> listeners = new ArrayList<>();
        AdsManager manager = new AdsManager() {
            public void skip() { calls.add("skip"); }
            public void destroy() { calls.add("destroy"); }
            public void start() { calls.add("start"); }
            public void pause() { calls.add("pause"); }
            public void resume() { calls.add("resume"); }
            public void addAdEventListener(AdEvent.AdEventListener listener) { listeners.add(listener); }
        };
        // Every loaded listener registered on the loader receives the manager, with no stream
        // manager; the controller's own listener is among them.
        loader(controller(ima)).loadedListeners.forEach(listener -> listener.onAdsManagerLoaded(new AdsManagerLoadedEvent(manager, null)));
        return listeners;
    }

    /**
     * Offset 0 is tracked as position pre and offset 30 as mid, as the pings and the tracker log
     * below show.
     */
    private static Ad ad(double offset) {
        AdPodInfo pod = new AdPodInfo() {
            public double getTimeOffset() { return offset; }
            public double getMaxDuration() { return 30; }
        };
        return () -> pod;
    }

    /** The page plays its first item on the native provider. */
    private ExoPlayer playContent() {
        // The provider's interface name ends in the activity's port; init, setSource and play are
        // called in the page's order, and the ExoPlayer behind the adapter is returned.
        WebPlayerBridge provider = (WebPlayerBridge) web.getJavascriptInterface("exoPlayerProvider" + PlayerActivity.PROVIDER_PORT);
        String file = "https://example.com/media/first.m3u8";
        provider.init("{\"file\":\"" + file + "\"}", "p1", 0);
        provider.setSource(file, "hls", "{\"file\":\"" + file + "\"}", -1, true, 1);
        provider.play();
        idle();
        return ((ExoPlayerAdapter) activity.provider.player).exoPlayer;
    }

    /**
     * A one-window timeline; positionInFirstPeriodMs moves the reported position, so 60_000 here
     * plus a 5000 ms seek gives 65 s in the DAI test.
     */
    private static Timeline timeline(long durationMs, long periodOffsetMs) {
        Timeline.Window window = new Timeline.Window();
        window.durationMs = durationMs;
        window.positionInFirstPeriodMs = periodOffsetMs;
        return new Timeline(window);
    }

    @Test
    public void thePageDrivesImaThroughTheBridge() {
        ready();
        // "{bad" is not JSON, so the language stays en_us; "fr-CA" is stored lowercased with an
        // underscore as fr_ca.
        ImaWebBridge ima = ima("{bad", null);
        assertEquals("en_us", ima.sdkSettings.getLanguage());
        ima = ima("{\"language\":\"fr-CA\"}", null);
        assertEquals("fr_ca", ima.sdkSettings.getLanguage());

        // Tags are kept by offset; a cue the page plays asks for the tag of its offset, a VMAP for itself.
        ima.requestAds("not json", true);
        // Neither the unparsable list nor the stored pre tag leads to a request: the loader
        // receives only the mid tag and the VMAP URL.
        ima.requestAds("[{\"offset\":\"pre\",\"tag\":\"https://ads.test/pre\"},{\"offset\":\"30\",\"tag\":\"https://ads.test/mid\"}]", false);
        // "30" matches a stored offset and requests the mid tag; "45" has no tag and requests
        // nothing.
        ima.playAd(new String[]{"30", "45"});
        ima.requestVmap("https://ads.test/vmap.xml");
        idle();
        assertEquals(List.of("https://ads.test/mid", "https://ads.test/vmap.xml"),
                loader(controller(ima)).requests.stream().map(r -> ((AdsRequest) r).getAdTagUrl()).collect(Collectors.toList()));

        // "start" is already first in calls when the page calls begin, so the controller starts
        // the manager as soon as it is loaded.
        load(ima);
        ViewGroup ads = controller(ima).viewTracker.parent;
        // A child is added to the ad container so the final assertion can show destroy empties it.
        ads.addView(new WebView(activity));
        ima.skipAd();
        ima.pauseAd(true);
        ima.pauseAd(false);
        // The second destroy adds nothing: "destroy" appears once in calls. pauseAd(true) maps to
        // pause and pauseAd(false) to resume.
        ima.destroy();
        ima.destroy();
        idle();
        assertEquals(List.of("start", "skip", "pause", "resume", "destroy"), calls);
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void adsArePingedCountedAndTheirErrorsUnblockThePage() throws Exception {
        // A loopback server on a free port records each request's path and query and answers 204
        // with no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> pings = new CopyOnWriteArrayList<>();
        // Five is the number of pings expected; they are recorded on the server's threads, so the
        // list is copy-on-write and the test waits on the latch.
        CountDownLatch done = new CountDownLatch(5);
        server.createContext("/", exchange -> {
            pings.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            done.countDown();
        });
        server.start();
        ready();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/t";
        // Tracking goes to the local server, and a frequency limit of 2 ads applies.
        ImaWebBridge ima = ima(null, "{\"trackingUrl\":\"" + url + "\",\"frequencyLimit\":2}");
        ima.requestAds("[{\"offset\":\"pre\",\"tag\":\"https://ads.test/pre\"}]", true);
        idle();
        AdEvent.AdEventListener manager = load(ima).get(0);
        // A LOADED event for the pre ad gives the first ping, position=pre&event=ad.
        manager.onAdEvent(new AdEvent() {
            public AdEventType getType() { return AdEventType.LOADED; }
            public Ad getAd() { return ad(0); }
        });
        page("play", null);
        // Once the page reports play, advancing the clock 10 s produces the single timer ping for
        // the pre ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        sent();
        // The second ad counted (an error) reaches the limit: one limit ping, and the timer stops.
        AdErrorEvent.AdErrorListener errors = loader(controller(ima)).errorListeners.get(0);
        // The error is pinged with its message, and the page is told to unblock its content.
        errors.onAdError(() -> new AdError("boom"));
        assertEquals(List.of("playerInstance.plugins.imaPluginSdk.unblockContent();"), sent());
        // Another 30 s of clock brings no second timer ping, so the timer stays stopped after the
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // An error after the limit is still pinged as an ad event, making the fifth request.
        errors.onAdError(() -> new AdError("late"));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        server.stop(0);
        // Every ping starts with this client parameter; only ad-tied pings carry a position, and
        // error pings carry the error message.
        String client = "/t?client=GOOGIMA_SDKS";
        assertEquals(List.of(client + "&position=pre&event=ad", client + "&position=pre&event=timer",
                client + "&error=boom&event=ad", client + "&event=limit", client + "&error=late&event=ad"), pings);
    }

    @Test
    public void theAdPlayerPlaysAdsOnTheSharedPlayerAndFollowsTheHost() {
        // The page is not made ready here; the ad player works without it.
        ImaWebBridge ima = ima(null, null);
        ImaAdPlayer player = controller(ima).adPlayer;
        player.addCallback(new VideoAdPlayer.VideoAdPlayerCallback() {
            public void onPlay(AdMediaInfo media) { calls.add("play"); }
            public void onResume(AdMediaInfo media) { calls.add("resume"); }
            public void onPause(AdMediaInfo media) { calls.add("pause"); }
            public void onEnded(AdMediaInfo media) { calls.add("ended"); }
            public void onError(AdMediaInfo media) { calls.add("error"); }
            public void onVolumeChanged(AdMediaInfo media, int percent) { calls.add("volume " + percent); }
            public void onAdProgress(AdMediaInfo media, VideoProgressUpdate update) { }
        });
        // A protocol-relative URL; the assertion below shows it plays as https.
        AdMediaInfo media = new AdMediaInfo("//ads.test/ad.mp4");
        // Muting before the ad loads makes "volume 0" the first callback, ahead of "play".
        page("mute", "{\"mute\":true}");
        player.loadAd(media, ad(0).getAdPodInfo());
        player.playAd(media);
        idle();
        // The ad plays on the same ExoPlayer the host manages: its current media item is the ad.
        PlayerManager manager = (PlayerManager) activity.provider.getPlayerHost();
        ExoPlayer exo = ((ExoPlayerAdapter) manager.getPlayer()).exoPlayer;
        assertEquals("https://ads.test/ad.mp4", exo.getCurrentMediaItem().uri.toString());
        // Unmuting reports volume 100 both from getVolume and as a "volume 100" callback.
        ima.mute(false);
        idle();
        assertEquals(100, player.getVolume());
        // Before the player has a timeline, progress is VIDEO_TIME_NOT_READY; with a 20 s timeline
        // and a seek to 5000 ms it reads 5 s, in seconds.
        assertSame(VideoProgressUpdate.VIDEO_TIME_NOT_READY, player.getAdProgress());
        exo.setTimeline(timeline(20_000, 0), null);
        exo.seekTo(5000);
        assertEquals(5, player.getAdProgress().getCurrentTime(), 0);

        // The host's pause releases the player; its resume rebuilds it where the ad was.
        host.pause();
        // While the host is paused the manager holds no player at all.
        assertNull(manager.getPlayer());
        // Resuming builds a new adapter at 5000 ms; the callbacks show "volume 0" and "resume"
        // after the earlier "volume 100".
        host.resume();
        idle();
        ExoPlayerAdapter resumed = (ExoPlayerAdapter) manager.getPlayer();
        assertEquals(5000, resumed.getCurrentPosition());
        // pauseAd gives "pause"; the relayed ExoPlayer events that follow, state 4 (STATE_ENDED)
        // with playWhenReady true and a decoder error, give "ended" and "error".
        player.pauseAd(media);
        ((PlayerEventRelay) resumed.getListeners()).onPlayerStateChanged(true, 4);
        ((PlayerEventRelay) resumed.getListeners()).onPlayerError(new PlaybackException("decoder", null, 4001));
        // Stopping the ad releases the player again.
        player.stopAd(media);
        assertNull(manager.getPlayer());
        assertEquals(List.of("volume 0", "play", "volume 100", "volume 0", "resume", "pause", "ended", "error"), calls);
    }

    @Test
    public void cuesReachEachListenerAndSubtitlesTheScreen() {
        // The cue source is the page's SDKCueController interface; its listener list is cleared so
        // only the two recording listeners hear cues.
        CueSource source = (CueSource) web.getJavascriptInterface("SDKCueController");
        List<List> heard = new ArrayList<>();
        source.listeners.clear();
        source.listeners.add((CueListener) heard::add);
        source.listeners.add((CueListener) heard::add);
        // The array holds one cue object and the number 3, which is dropped: each listener gets a
        // list of one cue.
        source.onCues("[{\"begin\":\"5\",\"end\":\"9\",\"text\":\"Intro\",\"cueType\":\"chapters\"},3]");
        source.onCues("not json");
        idle();
        // Four lists: two for the valid array, one per listener, and two nulls for the unparsable
        // text.
        assertEquals(4, heard.size());
        cue.Cue intro = (cue.Cue) heard.get(0).get(0);
        assertEquals(List.of("5", "Intro", "chapters"), List.of(intro.getBegin(), intro.getText(), intro.getCueType()));
        assertEquals(1, heard.get(1).size());
        // Each listener receives its own list, not a shared one.
        assertNotSame(heard.get(0), heard.get(1));
        assertNull(heard.get(2));

        ready();
        playContent();
        ((PlayerEventRelay) ((ExoPlayerAdapter) activity.provider.player).getListeners()).onCues(List.of(new Cue("Hello")));
        // A cue from the native player reaches the screen after idling, not at once.
        idle();
        ViewGroup subtitles = activity.findViewById(R.id.subtitlesView);
        // The subtitles view holds a ViewGroup whose first child is the TextView with the cue
        // text.
        assertEquals("Hello", ((TextView) ((ViewGroup) subtitles.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void daiStreamsGoToThePageAndImaControlsTheContent() {
        ready();
        ((DaiRequestHandler) web.getJavascriptInterface("SDKDaiController")).requestStream("{\"assetKey\":\"live\"}");
        idle();
        // The stream player belongs to the activity's DAI controller, created by the page's stream
        // request.
        ExoVideoStreamPlayer stream = activity.dai.streamPlayer;
        // Only the first load reaches the page, as finishedDaiRequest with the URL JSON-escaped
        // and true; the second load sends no script.
        stream.loadUrl("https://dai.test/s/master.m3u8?t=1", null);
        stream.loadUrl("https://dai.test/s/other.mpd", null);
        assertEquals(List.of("playerInstance.plugins.daiPluginSdk.finishedDaiRequest(\"https:\\/\\/dai.test\\/s\\/master.m3u8?t=1\", true);"), sent());

        // Progress is known once the content player is attached and plays; HLS positions count from the period.
        ExoPlayer exo = playContent();
        // With the content player attached but not yet playing, progress is still not ready.
        assertSame(VideoProgressUpdate.VIDEO_TIME_NOT_READY, stream.getContentProgress());
        page("play", null);
        // A 600 s window whose period starts 60 s in: a seek to 5 s reads 65 s, with a 600 s
        // duration.
        exo.setTimeline(timeline(600_000, 60_000), null);
        exo.seekTo(5000);
        VideoProgressUpdate progress = stream.getContentProgress();
        assertEquals(List.of(65f, 600f), List.of(progress.getCurrentTime(), progress.getDuration()));
        // IMA's stream manager: each ad event reaches the tracker with the content's progress.
        AdsLoader loader = loader(activity.dai);
        // The stream request carries the asset key from the page's JSON.
        assertEquals("live", ((StreamRequest) loader.requests.get(0)).assetKey);
        List<AdEvent.AdEventListener> manager = new ArrayList<>();
        // The loaded event carries no ads manager, only a stream manager, whose ad-event listeners
        // are kept.
        loader.loadedListeners.get(0).onAdsManagerLoaded(new AdsManagerLoadedEvent(null, new StreamManager() {
            public AdProgressInfo getAdProgressInfo() { return null; }
            public void addAdEventListener(AdEvent.AdEventListener listener) { manager.add(listener); }
        }));
        // A STARTED event at offset 30 is logged by the tracker as a mid-roll from IMA_DAI with an
        // empty pod value.
        manager.get(0).onAdEvent(new AdEvent() {
            public AdEventType getType() { return AdEventType.STARTED; }
            public Ad getAd() { return ad(30); }
        });
        assertEquals("start system=IMA_DAI&position=mid&pod=", ShadowLog.getLogsForTag("AdEventTracker").get(0).msg);
        // After the page reports a playlist and moves to item 1, progress is not ready again.
        Page.playlist(activity);
        Page.item(activity, 1);
        assertSame(VideoProgressUpdate.VIDEO_TIME_NOT_READY, stream.getContentProgress());

        // Only the TXXX frame's google_ value and the event message's bytes reach the stream
        // callbacks; the TIT2 frame does not.
        stream.addCallback(calls::add);
        exo.playMetadata(new Metadata(new TextInformationFrame("TXXX", "google_1"), new TextInformationFrame("TIT2", "title"),
                new EventMessage("google_2".getBytes(StandardCharsets.UTF_8))));
        assertEquals(List.of("google_1", "google_2"), calls);

        page("time", "{\"position\":5,\"duration\":600}");
        sent();
        // Stream controls become page scripts; the seek's milliseconds become seconds, 30_000 to
        // 30.0.
        stream.pause();
        stream.seek(30_000);
        stream.resume();
        assertEquals(List.of("playerInstance.pause(true);", "playerInstance.seek(30.0);", "playerInstance.play(true);"), sent());
    }

    /**
     * Sets the picture-in-picture app-op for this app's uid and package in the shadow
     * AppOpsManager.
     */
    private void pip(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    /** Presses the PiP remote action at this index: its icon, and what the page got. */
    private String press(int action) throws Exception {
        // Builds the activity's current PiP params from its private builder, sends the chosen
        // action's intent, and returns the action's icon id with the scripts that followed.
        PictureInPictureParams params = ReflectionHelpers.<PictureInPictureParams.Builder>getField(activity.pip, "paramsBuilder").build();
        RemoteAction remote = params.getActions().get(action);
        remote.getActionIntent().send();
        List<String> scripts = sent();
        return remote.getIcon().getResId() + " " + scripts;
    }

    @Test
    public void pictureInPictureFollowsPlaybackAndAdBreaks() throws Exception {
        ready();
        ShadowLog.clear();
        pip(AppOpsManager.MODE_IGNORED);
        // With the app-op ignored, entering is refused.
        assertFalse(activity.pip.enterPictureInPicture());
        pip(AppOpsManager.MODE_ALLOWED);
        assertTrue(activity.pip.isPipSupported() && !activity.pip.isInPictureInPicture());
        assertTrue(activity.pip.enterPictureInPicture());
        assertTrue(activity.pip.isInPictureInPicture());
        // A second enter while already in PiP is refused.
        assertFalse(activity.pip.enterPictureInPicture());
        // The regex keeps the first run of digits in each ErrorReporter message, so the two logged
        // messages are compared by number alone.
        assertEquals(List.of("272101", "272105"), ShadowLog.getLogsForTag("ErrorReporter").stream()
                .map(log -> log.msg.replaceAll("\\D*(\\d+).*", "$1")).collect(Collectors.toList()));
        // Entering PiP hides the page's controls and then triggers open.
        assertEquals(List.of("playerInstance.trigger('controls', {\"controls\":false});", "playerInstance.trigger('open', {});"), sent());
        PictureInPictureParams params = ReflectionHelpers.<PictureInPictureParams.Builder>getField(activity.pip, "paramsBuilder").build();
        // The aspect ratio follows the player container's size.
        assertEquals(new Rational(activity.container.getWidth(), activity.container.getHeight()), params.getAspectRatio());

        // Action 1 toggles play: while paused it shows the play icon and sends play; after the
        // page reports play it shows pause and sends pause.
        assertEquals(R.drawable.pip_play + " [playerInstance.play(true);]", press(1));
        page("play", null);
        assertEquals(R.drawable.pip_pause + " [playerInstance.pause(true);]", press(1));
        page("time", "{\"position\":10,\"duration\":600}");
        // The page reported position 10, so forward seeks to 25 and rewind to 0.0 rather than -5,
        // since no new time event followed the forward seek.
        assertEquals(R.drawable.pip_forward + " [playerInstance.seek(25.0);]", press(0));
        assertEquals(R.drawable.pip_rewind + " [playerInstance.seek(0.0);]", press(2));
        page("adBreakStart", null);
        // During an ad break the middle action shows the ad-break colour and sends nothing.
        assertEquals(R.color.pip_ad_break + " []", press(1));
        page("adBreakEnd", null);
        assertEquals(R.drawable.pip_pause + " [playerInstance.pause(true);]", press(1));

        // The Activity destroyed, PiP is detached: the actions reach nothing and PiP is no longer supported.
        host.destroy();
        // After destroy the action keeps its pause icon but no script reaches the page, no
        // receivers stay registered and PiP reports unsupported.
        assertEquals(R.drawable.pip_pause + " []", press(1));
        assertEquals(List.of(), shadowOf(activity.getApplication()).getRegisteredReceivers());
        assertFalse(activity.pip.isPipSupported());
    }
}
