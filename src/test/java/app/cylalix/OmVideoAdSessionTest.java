/*
 * Drives open-measurement reporting for video ads by sending page events to a PlayerActivity
 * launched on examples/ads.json. The test checks the calls recorded in q0.e_2.a().calls, and the
 * tracking pings sent for verification scripts that are refused. Each recorded call is a list
 * whose first element is the event name and whose second element, when present, is a JSON
 * argument. ad() sends an adImpression with the given scripts, a skip offset of 5 and a pre
 * position, and time() sends adTime with a fixed duration of 10. The calls list is cleared by the
 * initializer block, which runs before host is built, so the activity's own launch is recorded.
 */
package app.cylalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.player3.Page;
import app.player3.PlayerActivity;
import com.google.android.gms.measurement.internal.T1_2;
import com.sun.net.httpserver.HttpServer;
import config.PlayerConfig;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OmVideoAdSessionTest {

    private final List<List<Object>> calls = q0.e_2.a().calls;
    {
        // Instance initializers run in textual order: this clear happens after calls is fetched
        // but before the activity below is set up.
        calls.clear();
    }
    /** Launched on the ads example, whose measurement allows the vendor "vendor.example". */
    private final ActivityController<PlayerActivity> host = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "examples/ads.json")).setup();

    private void page(String event, String json) {
        Page.send(host.get(), event, json);
    }

    private void ad(String... scripts) {
        // The scripts are joined with commas into one JSON array. skipOffset 5 and adPosition pre
        // are the values the first publishLoadedEvent is checked against.
        page("adImpression", "{\"verificationScripts\":[" + String.join(",", scripts) + "],\"skipOffset\":5,\"adPosition\":\"pre\"}");
    }

    private void time(double position) {
        // The duration is always 10, so positions 3, 5 and 9 in the test below lie past a quarter,
        // a half and three quarters of the ad.
        page("adTime", "{\"position\":" + position + ",\"duration\":10}");
    }

    private static String script(String vendor, String url, String tracking) {
        // One verification script entry with fixed parameters. Its tracking URL carries a [REASON]
        // macro, which the local server in the second test sees filled in as the r query value.
        return "{\"vendorKey\":\"" + vendor + "\",\"resourceUrl\":\"" + url + "\",\"parameters\":\"p=1\",\"trackingUrls\":[\""
                + tracking + "?r=[REASON]\"]}";
    }

    @Test
    public void reportsEachOmEventOnceAndQueuesUntilLoaded() throws Exception {
        ad(script("vendor.example", "https://v.test/om.js", "t"));
        // Position 2 comes after 3, so it goes backwards and adds no event. Each quartile appears
        // only once in the expected list.
        for (double position : new double[] {1, 3, 2, 5, 9}) {
            time(position);
        }
        page("volume", "{\"volume\":50}");
        page("mute", "{\"mute\":false}");
        page("adPause", null);
        page("adPlay", "{\"state\":3}");
        page("adPlay", "{\"state\":4}");
        page("adClick", null);
        page("fullscreen", "{\"fullscreen\":true}");
        page("adComplete", null);
        // After adComplete, a further time update adds nothing to the calls.
        time(1);
        // Without a skip offset the config's skippable flag goes out.
        page("adImpression", "{\"verificationScripts\":[" + script("vendor.example", "https://v.test/om.js", "t") + "]}");
        // For the second ad, the recorded calls stop at start and skipped. The time(9) sent after
        // destroy adds no quartile events.
        host.destroy();
        time(9);

        // Only the event names are compared here. The JSON arguments of selected calls are checked
        // by index below.
        assertEquals(List.of("publishLoadedEvent", "publishImpressionEvent", "start", "firstQuartile", "midpoint",
                "thirdQuartile", "volumeChange", "volumeChange", "pause", "resume", "adUserInteraction",
                "playerStateChange", "complete", "publishLoadedEvent", "publishImpressionEvent", "start", "skipped"),
                calls.stream().map(call -> call.get(0)).collect(Collectors.toList()));
        // The first call's argument reflects the impression: skipOffset 5 from the event, and
        // position PREROLL from adPosition pre.
        JSONObject loaded = (JSONObject) calls.get(0).get(1);
        assertEquals("{\"skippable\":true,\"skipOffset\":5,\"autoPlay\":true,\"position\":\"PREROLL\"}", loaded.toString());
        // The config starts muted: the volume shows once unmuted.
        assertEquals(0.0, ((JSONObject) calls.get(6).get(1)).getDouble("mediaPlayerVolume"), 1e-6);
        // Index 7 is the second volumeChange, sent by the unmute: the configured volume 50 is
        // scaled down to 0.5.
        assertEquals(0.5, ((JSONObject) calls.get(7).get(1)).getDouble("mediaPlayerVolume"), 1e-6);
        // Index 13 is the second publishLoadedEvent. With no skipOffset and no adPosition in that
        // impression, there is no skipOffset key and the position is STANDALONE.
        assertEquals("{\"skippable\":true,\"autoPlay\":true,\"position\":\"STANDALONE\"}", calls.get(13).get(1).toString());
    }

    @Test
    public void callsTheTrackingUrlsOfScriptsThatCannotRun() throws Exception {
        // Port 0 lets the system pick a free loopback port. The handler records the path and query
        // of each request.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> pings = new CopyOnWriteArrayList<>();
        // Three pings are expected, for the refused vendor, the unparsable URL and the unmeasured
        // ad. The exact list asserted below also shows that the accepted script sends none.
        CountDownLatch done = new CountDownLatch(3);
        server.createContext("/", exchange -> {
            pings.add(exchange.getRequestURI().toString());
            // A length of -1 means the 204 response has no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            done.countDown();
        });
        server.start();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        ad(script("vendor.example", "https://v.test/om.js", base + "/good"), script("other", "https://v.test/om.js", base + "/rejected"),
                script("vendor.example", "not a url", base + "/malformed"));
        // A config without ads is measured by nobody.
        host.get().webPlayer.loadConfig(new PlayerConfig());
        // Same vendor and URL as the accepted script, but under a config without ads it is refused
        // as well.
        ad(script("vendor.example", "https://v.test/om.js", base + "/unmeasured"));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        server.stop(0);

        // Sorted because the requests arrive in no fixed order. Reason 1 is shared by the vendor
        // that is not allowed and by the unmeasured config; reason 3 goes with the URL that does
        // not parse.
        assertEquals(List.of("/malformed?r=3", "/rejected?r=1", "/unmeasured?r=1"), pings.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void adUtilsTablesAndHelpers() {
        // int arrays have no value-based equals, so both tables are compared element by element
        // with Arrays.equals.
        assertTrue(Arrays.equals(new int[] {1, 2, 3, 4, 5}, AdUtils.getQuartileStates()));
        assertTrue(Arrays.equals(new int[] {1, 2}, AdUtils.getVolumeStates()));
        assertEquals(Map.of("k", "v"), AdUtils.newMap("k", "v"));
        assertEquals("abc", AdUtils.joinThree("a", "b", "c"));
        // logEvent must hand its message to the given object unchanged, as the one-element
        // messages list shows.
        T1_2 analytics = new T1_2();
        AdUtils.logEvent(analytics, "shown");
        assertEquals(List.of("shown"), analytics.messages);
    }
}
