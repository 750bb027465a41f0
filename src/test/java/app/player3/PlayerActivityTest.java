/*
 * Drives PlayerActivity under Robolectric and checks what it hands its WebView and what it hears
 * back from it. The first test launches on the example config and idles the main looper so posted
 * work runs. It then reads the shadow WebView's last loadDataWithBaseURL call for the base URL,
 * script tags and registered JavaScript interfaces, and checks the tracker's parsed playlist. Next
 * it reports the page finished and sends page events through the PageEvents interface, in that
 * order, idling again before it checks listeners and position. The second test stores a license
 * under the preferences key and reloads the page to check the head scripts.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsState;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import app.player.PlaylistCallbackBridge;
import app.player.bridge.PlayerPageLoader;
import encoding.AnalyticsEncoder;
import eventlisteners.ReadyListener;
import java.util.ArrayList;
import java.util.List;
import media.CaptionTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import playlist.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void startLoadsThePageOnItsConfigAndHearsThePage() {
        Intent intent = new Intent().putExtra("config", "examples/config.json");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://intercept.jw/assets/jwplayer/jwplayer_container_debug.html", web.getLastLoadDataWithBaseURL().baseUrl);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<script type=\"text/javascript\" src=\"mobile_workarounds.js\"></script>"
                + "<script type=\"text/javascript\" src=\"jwplayer.js\"></script>"));
        // Splitting on "<script" gives one more piece than there are matches, so subtracting one
        // counts the tags: 16 pieces means 15 script tags.
        assertEquals(15, html.split("<script").length - 1);
        assertTrue(web.getJavascriptInterface("SDKPlaylistItemCallbackController") instanceof PlaylistCallbackBridge);

        FeedItem first = (FeedItem) activity.tracker.playlist.get(0);
        assertEquals(2, activity.tracker.playlist.size());
        assertEquals("First video", first.title);
        assertEquals("English", ((CaptionTrack) first.tracks.get(0)).getLabel());

        List<Object> heard = new ArrayList<>();
        // Both listeners add to the same list, so the size check of 1 below shows that exactly one
        // of the SETUP and READY registrations fires for the page's ready event.
        activity.buses.setupEvents.addListener(eventtype.SetupEventType.SETUP, (ReadyListener) heard::add);
        activity.buses.setupEvents.addListener(app.eventtypes.PlayerEventType.READY, (ReadyListener) heard::add);
        PlayerActivity.PageEvents page = (PlayerActivity.PageEvents) web.getJavascriptInterface("SDKEventController");
        // The page is reported loaded before any event goes through the interface, the order the
        // page itself produces them in.
        web.getWebViewClient().onPageFinished(activity.webView, null);
        page.onEvent("ready", null);
        page.onEvent("time", "{\"position\":12,\"duration\":60}");
        // Idling runs whatever the two events posted to the main looper before the assertions read
        // the listener list and the tracker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        // The third argument is the delta for the double comparison; 0 demands exactly the 12
        // carried by the time event.
        assertEquals(12, activity.tracker.position, 0);
    }

    @Test
    public void storedKeyAndAnalyticsGoIntoThePage() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // commit writes synchronously, so the key is stored before the loader below reads the
        // preferences.
        activity.getSharedPreferences("jw-prefs", 0).edit().putString("jw-license", "stored").commit();
        // A fresh loader is needed because the activity's own page load ran during setup, before
        // the key existed.
        new PlayerPageLoader(activity, activity.webView, null, null, new AnalyticsState(), null, null, null,
                new AnalyticsEncoder()).loadPlayerPage();
        String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        // The head must end with the stored key in Base64 and an empty analyticsValues object from
        // the fresh AnalyticsState, just before </head>.
        assertTrue(html.contains("<script>jwplayer.key='" + Base64.encodeToString("stored".getBytes(), 2)
                + "';</script><script>analyticsValues={};</script></head>"));
    }
}
