package app.cylalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.OmVerificationConfig;
import ads.VerificationScriptData;
import app.player.ads.AdMetadata;
import app.player.components.PlayerComponents;
import app.player3.PlayerActivity;
import com.google.android.gms.measurement.internal.T1_2;
import com.sun.net.httpserver.HttpServer;
import config.PlayerConfig;
import eventtypes.AdEventType;
import eventtypes.AudioEventType;
import eventtypes.ScreenMode;
import eventtypes.SetupEventType;
import events.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import media.playlist.events.PlaylistItemTransitionEvent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OmVideoAdSessionTest {

    private final ActivityController<PlayerActivity> host = Robolectric.buildActivity(PlayerActivity.class).setup();
    private final PlayerComponents buses = host.get().buses;
    private final List<List<Object>> calls = q0.e_2.a().calls;

    private void item(boolean measured) {
        PlayerConfig config = new PlayerConfig();
        config.advertising = measured ? new AdMetadata(new OmVerificationConfig(true, List.of("ok"))) : null;
        buses.p.dispatch(SetupEventType.SETUP, new PlaylistItemTransitionEvent(null, config));
    }

    private void ad(VerificationScriptData... scripts) {
        buses.a.dispatch(AdEventType.AD_IMPRESSION, new AdPodEvent(null, null, List.of(scripts), 5, "pre", "t", 1, 1));
    }

    private void time(double position) {
        buses.a.dispatch(AdEventType.AD_TIME, new AdProgressEvent(null, position, 10));
    }

    private static VerificationScriptData script(String vendor, String url, String tracking) {
        return new VerificationScriptData(vendor, url, "p=1", List.of(tracking + "?r=[REASON]"));
    }

    @Test
    public void reportsEachOmEventOnceAndQueuesUntilLoaded() throws Exception {
        calls.clear();
        item(true);
        ad(script("ok", "https://v.test/om.js", "t"));
        for (double position : new double[] {1, 3, 2, 5, 9}) {
            time(position);
        }
        buses.o.dispatch(AudioEventType.VOLUME, new VolumeEvent(null, 50));
        buses.o.dispatch(AudioEventType.MUTE, new MuteEvent(null, true));
        buses.a.dispatch(AdEventType.AD_PAUSE, new AdResumedEvent(null));
        buses.a.dispatch(AdEventType.AD_PLAY, new AdPlayingEvent(null, 3));
        buses.a.dispatch(AdEventType.AD_PLAY, new AdPlayingEvent(null, 4));
        buses.a.dispatch(AdEventType.AD_CLICK, new AdClickEvent(null));
        buses.q.dispatch(ScreenMode.FULLSCREEN, new AdInfoEvent(null, true));
        buses.a.dispatch(AdEventType.AD_COMPLETE, new AdPlaybackCompletedEvent(null, 0));
        time(1);
        ad(script("ok", "https://v.test/om.js", "t"));
        host.destroy();
        time(9);

        assertEquals(List.of("publishLoadedEvent", "publishImpressionEvent", "start", "firstQuartile", "midpoint",
                "thirdQuartile", "volumeChange", "volumeChange", "pause", "resume", "adUserInteraction",
                "playerStateChange", "complete", "publishLoadedEvent", "publishImpressionEvent", "start", "skipped"),
                calls.stream().map(call -> call.get(0)).collect(Collectors.toList()));
        JSONObject loaded = (JSONObject) calls.get(0).get(1);
        assertEquals("{\"skippable\":true,\"skipOffset\":5,\"autoPlay\":true,\"position\":\"PREROLL\"}", loaded.toString());
        assertEquals(0.5, ((JSONObject) calls.get(6).get(1)).getDouble("mediaPlayerVolume"), 1e-6);
        assertEquals(0.0, ((JSONObject) calls.get(7).get(1)).getDouble("mediaPlayerVolume"), 1e-6);
    }

    @Test
    public void callsTheTrackingUrlsOfScriptsThatCannotRun() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> pings = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        server.createContext("/", exchange -> {
            pings.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            done.countDown();
        });
        server.start();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        item(true);
        ad(script("ok", "https://v.test/om.js", base + "/good"), script("other", "https://v.test/om.js", base + "/rejected"),
                script("ok", "not a url", base + "/malformed"));
        item(false);
        ad(script("ok", "https://v.test/om.js", base + "/unmeasured"));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        server.stop(0);

        assertEquals(List.of("/malformed?r=3", "/rejected?r=1", "/unmeasured?r=1"), pings.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void adUtilsTablesAndHelpers() {
        assertTrue(Arrays.equals(new int[] {1, 2, 3, 4, 5}, AdUtils.getQuartileStates()));
        assertTrue(Arrays.equals(new int[] {1, 2}, AdUtils.getVolumeStates()));
        assertEquals(Map.of("k", "v"), AdUtils.newMap("k", "v"));
        assertEquals("abc", AdUtils.joinThree("a", "b", "c"));
        T1_2 analytics = new T1_2();
        AdUtils.logEvent(analytics, "shown");
        assertEquals(List.of("shown"), analytics.messages);
    }
}
