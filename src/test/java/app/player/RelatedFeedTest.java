/*
 * Runs a local HttpServer that serves fixed RSS and JSON feed bodies, empty bodies and error
 * statuses, and drives RelatedFeedManager through playlist events on a Robolectric activity. A
 * listener adds every update and event to `heard`. Feeds are fetched by a worker, so await polls
 * while idling the main looper. Results are read from `heard`, from the related-plugin scripts in
 * the bridge queue, and from the last ErrorReporter log line, which carries each failure's code.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.player3.Page;
import app.player3.PlayerActivity;
import app.related.RelatedFeedManager;
import com.sun.net.httpserver.HttpServer;
import config.PlaylistItem;
import feed.ItemsUpdate;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import playlist.FeedItem;
import relatedevents.RelatedItemEvent;
import media.CaptionTrack;

@RunWith(RobolectricTestRunner.class)
public class RelatedFeedTest {
    /**
     * The second item's guid is "seen", the same as the ended item, and the tests expect only R1
     * to remain.
     */
    static final String RSS = "<rss xmlns:m='urn:m'><channel><title>c</title><m:thumbnail url='c.jpg'/>"
            + "<item><title>R1</title><description>d</description><guid>r1</guid><m:thumbnail url='i.jpg'/>"
            + "<m:content url='v.mp4'/><m:track file='t.vtt'/></item><item><title>R2</title><guid>seen</guid></item></channel></rss>";
    /**
     * Single-quoted JSON is accepted by org.json. J2 has guid "seen", so only J1 is expected to
     * remain.
     */
    static final String JSON = "{'playlist':[{'title':'J1','guid':'j1','file':'a.mp4'},{'title':'J2','guid':'seen'}]}";

    HttpServer server;
    String base;
    PlayerActivity activity;
    RelatedFeedManager related;
    final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The body is chosen by path suffix; any other path, such as empty.xml, gets an empty
            // body.
            String body = path.endsWith("rss.xml") ? RSS : path.endsWith("feed.json") ? JSON
                    : path.endsWith("nolist.json") ? "{}" : path.endsWith("bad.xml") ? "<rss><item>" : "";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The status is chosen by path prefix, so /404/feed.json returns 404 even though it
            // has the JSON body.
            int status = path.startsWith("/404") ? 404 : path.startsWith("/500") ? 500 : 200;
            // In HttpServer a length of -1 means the response has no body, which is how the empty
            // cases are served.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        related = activity.related;
        related.listeners.add(new RelatedFeedManager.RelatedItemsListener() {
            public void onItemsUpdated(ItemsUpdate update) { heard.add(update); }
            public void onRelatedEvent(RelatedItemEvent event) { heard.add(event); }
            public void onRelatedFeedItems(ItemsUpdate update) { heard.add(update); }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Arms the manager on url, loads a playlist of `count` items and ends item `index` (guid "seen"). */
    void endItem(String url, int count, int index) {
        PlaylistItem config = new PlaylistItem();
        config.url = url;
        config.playMode = "autoplay";
        related.setPlaylistItem(config);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For count 2 and index 0 the items are {"guid":"seen"} and {"guid":"p1"}.
            items.add("{\"guid\":\"" + (i == index ? "seen" : "p" + i) + "\"}");
        }
        // List.toString joins the items with ", " inside brackets, which forms a valid JSON array.
        Page.send(activity, "playlist", "{\"playlist\":" + items + "}");
        Page.send(activity, "playlistItem", "{\"index\":" + index + ",\"item\":" + items.get(index) + "}");
    }

    /** Waits for the queue's worker, idling the main looper. */
    void await(BooleanSupplier done) throws Exception {
        // Up to 500 polls of 10 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ErrorReporter");
        // Returns "" when nothing has been logged, so the contains() checks in await never hit
        // null.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    JSONObject sent(String event) throws Exception {
        String prefix = "playerInstance.plugins.related.trigger('" + event + "',";
        String found = null;
        for (Object entry : activity.bridge.queue.scripts) {
            String script = ((SourceEntry) entry).script;
            // Keeps the last matching script, so a later trigger of the same event replaces an
            // earlier one.
            found = script.startsWith(prefix) ? script : found;
        }
        // Strips the prefix and the trailing ");" to parse the JSON argument; if no script
        // matched, found is null and this throws.
        return new JSONObject(found.substring(prefix.length(), found.length() - 2));
    }

    @Test
    public void armingTellsThePageAndListensUntilAnError() throws Exception {
        endItem(null, 2, 0);
        assertEquals("playerInstance.trigger('relatedReady', {});", ((SourceEntry) activity.bridge.queue.scripts.get(0)).script);
        // The non-last item announces the next one; with no URL there is only the warning.
        assertEquals("p1", ((RelatedItemEvent) heard.get(0)).item.guid);
        assertEquals("playlist", ((RelatedItemEvent) heard.get(0)).mode);
        assertEquals("Related file URI unavailable", lastLog());

        // After an error event, the next playlistItem brings no more listener calls, so heard
        // stays at one entry.
        Page.send(activity, "error", null);
        Page.send(activity, "playlistItem", "{\"index\":0,\"item\":{}}");
        assertEquals(1, heard.size());
    }

    @Test
    public void lastItemShowsTheRssFeedAsDiscovery() throws Exception {
        // A one-item playlist ends on its last item, so the fetched feed is shown in discovery
        // mode.
        endItem(base + "/rss.xml", 1, 0);
        // heard receives the ItemsUpdate first and then the discovery event.
        await(() -> heard.size() == 2);
        FeedItem item = (FeedItem) ((ItemsUpdate) heard.get(0)).items.get(0);
        assertEquals(1, ((ItemsUpdate) heard.get(0)).items.size());
        assertEquals(Arrays.asList("R1", "d", "i.jpg", "r1", "v.mp4", "t.vtt"),
                Arrays.asList(item.title, item.description, item.image, item.guid, item.file, ((CaptionTrack) item.tracks.get(0)).getFile()));
        assertEquals("discovery", ((RelatedItemEvent) heard.get(1)).mode);
        JSONObject playlist = sent("playlist");
        assertEquals("R1", playlist.getJSONArray("playlist").getJSONObject(0).getString("title"));
        assertEquals("play", playlist.getString("onclick"));
    }

    @Test
    public void jsonFeedUpdatesTheItemsAndAnalyticsReachThePage() throws Exception {
        // With two items and the first one ended, the ItemsUpdate is the second entry in heard and
        // keeps only J1.
        endItem(base + "/feed.json", 2, 0);
        await(() -> heard.size() == 2);
        List items = ((ItemsUpdate) heard.get(1)).items;
        assertEquals(1, items.size());
        assertEquals("a.mp4", ((FeedItem) items.get(0)).file);

        // A blank item is put at position 0 so that J1 sits at position 1 of the list passed to
        // the tracking calls.
        items = Arrays.asList(new FeedItem(), items.get(0));
        related.trackFeedShown("complete", "overlay", 1, items, true, 10);
        JSONObject shown = sent("feedShown");
        // The shown event's feedShownId is 12 characters long, and the later click reuses the same
        // id.
        assertEquals(12, shown.getString("feedShownId").length());
        assertEquals(10, shown.getInt("autoTimer"));
        assertEquals(base + "/feed.json", shown.getString("relatedFile"));
        related.trackFeedClick("overlay", 1, items, (FeedItem) items.get(1), true);
        JSONObject click = sent("feedClick");
        // Clicking the item at list position 1 is reported as index 2.
        assertEquals(2, click.getInt("index"));
        assertEquals(shown.getString("feedShownId"), click.getString("feedShownId"));
        assertEquals("J1", click.getJSONObject("target").getString("title"));
        related.trackVisibility(true, "api");
        // The open event carries autoplay true and the feed's playlist; the close event has no
        // items key.
        assertTrue(sent("open").getBoolean("autoplay"));
        assertEquals("J1", sent("open").getJSONObject("feedData").getJSONArray("playlist").getJSONObject(0).getString("title"));
        related.trackVisibility(false, "api");
        assertFalse(sent("close").has("items"));
    }

    @Test
    public void eachFailureReportsItsCode() throws Exception {
        // Each pair is a URL and the code expected in the log: empty body, no playlist key, broken
        // XML, 404, 500, a closed port and a URL with no scheme.
        String[][] cases = {{base + "/empty.xml", "302602"}, {base + "/nolist.json", "302611"}, {base + "/bad.xml", "302601"},
                {base + "/404/feed.json", "302400"}, {base + "/500/feed.json", "302599"},
                {"//127.0.0.1:1/feed.json", "302001"}, {"no-scheme.json", "302003"}};
        for (String[] c : cases) {
            endItem(c[0], 1, 0);
            await(() -> lastLog().contains(c[1]));
            // A scheme-relative URL is stored with "https:" in front of it; every other URL is
            // stored unchanged.
            assertEquals(c[0].startsWith("//") ? "https:" + c[0] : c[0], related.currentUrl);
        }
    }
}
