/*
 * Drives a PlayerActivity that Robolectric builds on the example config, and checks which scripts
 * its web page is handed and when. RecordingWebView shadows every WebView and keeps each
 * evaluateJavascript script. sent() idles the main looper, then returns those scripts and clears
 * them, so each read covers only what went out since the previous one. Page.send plays the page's
 * side through SDKEventController, and pageLoads fires onPageFinished by hand. The tests depend on
 * that order: the setup waits for the page load, and other calls wait for the page's ready event.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adbreak.AdBreak;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import app.dependencies.Dependency;
import app.engine.ExoPlayerAdapter;
import app.player.menu.MenuType;
import app.player2.WebPlayerBridge;
import app.player3.Page;
import app.player3.PlayerActivity;
import app.ui.controller.PlaybackStatePresenter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import config.PlayerConfig;
import config.PlaylistItem;
import eventtype.SetupEventType;
import ima.ImaWebBridge;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import media.CaptionTrack;
import media.playlist.events.PlaylistItemListener;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import playlist.FeedItem;
import playlist.PlaylistSource;

/** WebPlayer's jobs, through the start on the example config. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPlayerTest.RecordingWebView.class)
public class WebPlayerTest {

    /** Keeps every script the page is handed, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Filled on the main thread by evaluateJavascript; sent() is its only reader and empties
         * it after copying.
         */
        public final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Hands the call on to ShadowWebView so that its own handling of the script still
            // takes place.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Built as a field, so every test gets a fresh activity; setup() has already taken it through
     * create, start and resume before the test body runs.
     */
    private final ActivityController<PlayerActivity> host = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "examples/config.json")).setup();
    private final PlayerActivity activity = host.get();
    private final RecordingWebView web = Shadow.extract(activity.webView);

    private static void idle() {
        // Runs everything posted to the main looper, so queued scripts and event handlers have
        // finished before a test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts the page got since the last call. */
    private List<String> sent() {
        idle();
        // Copies before clearing, so the returned list keeps its contents after web.scripts is
        // emptied.
        List<String> scripts = new ArrayList<>(web.scripts);
        web.scripts.clear();
        return scripts;
    }

    private void page(String event, String data) {
        Page.send(activity, event, data);
    }

    private void pageLoads() {
        // The shadow never loads a real page, so calling the client by hand is the only way the
        // page-finished path runs; the URL is passed as null.
        web.getWebViewClient().onPageFinished(activity.webView, null);
    }

    @Test
    public void setupWaitsForThePageAndCarriesConfigAndDependencies() throws Exception {
        // Until the page has loaded, the setup is held in the queue's setup slot; its script wraps
        // the setup JSON between the fixed prefix and tail below.
        SourceEntry parked = activity.bridge.queue.setup;
        String prefix = "playerInstance.setup(";
        String tail = ");vpaidAdSkipWorkaround.registerCallback();";
        assertTrue(parked.script.startsWith(prefix) && parked.script.endsWith(tail));
        // Cutting prefix.length() characters from the front and tail.length() from the back leaves
        // exactly the JSON object passed to setup.
        JSONObject setup = new JSONObject(parked.script.substring(prefix.length(), parked.script.length() - tail.length()));
        JSONObject first = setup.getJSONArray("playlist").getJSONObject(0);
        assertEquals("First video", first.getString("title"));
        assertEquals("English", first.getJSONArray("tracks").getJSONObject(0).getString("label"));
        assertEquals(activity.getPackageName(), setup.getJSONObject("analytics").getString("bundleId"));
        assertTrue(setup.getJSONObject("plugins").has("related") && setup.has("language") && setup.has("intl"));
        // The example config's items carry no ad schedule or DRM config, so the setup waits on no
        // dependency; the reload below shows how sources appear.
        assertEquals(0, parked.sources.length);
        assertSame(activity.config.playlist, activity.tracker.model.playlist);

        // A newer setup replaces the parked one: it needs ADS and DRM, goes out after SETUP and arms the related feed.
        PlayerConfig config = activity.config;
        // Playlist entry 1 is cast to FeedItem so that its ad schedule and DRM config can be set
        // directly before the reload.
        FeedItem second = (FeedItem) config.playlist.get(1);
        second.adSchedule = List.of(new AdBreak.Builder().setOffset("pre").setTag("tag").build());
        second.drmConfig = new Object();
        config.relatedConfig = new PlaylistItem();
        List<Object> heard = new ArrayList<>();
        activity.buses.setupEvents.addListener(SetupEventType.SETUP, (PlaylistItemListener) heard::add);
        // heard collects the SETUP listener calls, so its size of 1 shows that a single loadConfig
        // fires SETUP exactly once.
        activity.webPlayer.loadConfig(config);
        assertEquals(1, heard.size());
        assertSame(config.relatedConfig, activity.related.currentPlaylistItem);
        parked = activity.bridge.queue.setup;
        // The sources are listed in a fixed order, ADS before DRM, one for each kind of data the
        // second item now carries.
        assertEquals(Arrays.asList(Dependency.ADS, Dependency.DRM), Arrays.asList(parked.sources));
        assertTrue(parked.script.contains("\"adSchedule\":[{\"offset\":\"pre\",\"tag\":\"tag\"}]"));

        // Once the page finishes loading, exactly the parked script goes out and the slot is
        // emptied, so no later load can send it again.
        pageLoads();
        assertEquals(List.of(parked.script), sent());
        assertNull(activity.bridge.queue.setup);
    }

    /** The setup parked for the page. */
    private static JSONObject setup(PlayerActivity player) throws Exception {
        String parked = player.bridge.queue.setup.script;
        // lastIndexOf finds the last occurrence, so only the trailing tail is cut even if the JSON
        // itself contains that text.
        return new JSONObject(parked.substring("playerInstance.setup(".length(), parked.lastIndexOf(");vpaidAdSkipWorkaround")));
    }

    @Test
    public void imaConfigNamesItsClientAndTheModulesPlugins() throws Exception {
        // The ads example config is started in its own activity, separate from the field built on
        // the default config.
        JSONObject setup = setup(Page.start("examples/ads.json"));
        assertEquals("ima", setup.getJSONObject("advertising").getString("client"));
        JSONObject plugins = setup.getJSONObject("plugins");
        assertTrue(plugins.has("imaPluginSdk") && plugins.has("daiPluginSdk") && plugins.has("casting"));
    }

    @Test
    public void pageItemsArriveWithTheTracksTheSetupSentThemUnder() throws Exception {
        JSONArray playlist = setup(activity).getJSONArray("playlist");
        JSONObject item = playlist.getJSONObject(0);
        // The page echoes back the playlist and item the setup carried; the item's tracks must
        // come back as CaptionTrack objects with their labels, including the non-ASCII one at
        // index 1.
        page("playlist", "{\"playlist\":" + playlist + "}");
        page("playlistItem", "{\"index\":0,\"item\":" + item + "}");
        FeedItem current = ((PlaylistSource) activity.provider.sourceInfo).getCurrentItem().item;
        assertEquals("Fran\u00e7ais", ((CaptionTrack) current.tracks.get(1)).getLabel());
    }

    @Test
    public void readyFlushesTheQueueInOrderShowsTheControlsAndReportsTheDevice() {
        pageLoads();
        // Throws away the setup script sent on load, so that only the scripts after it are
        // checked.
        sent();
        activity.controller.play();
        activity.controller.pause();
        // Play and pause issued before ready are held back, so nothing goes out yet.
        assertEquals(List.of(), sent());
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        page("ready", null);
        List<String> scripts = sent();
        // On ready the held calls go first, in the order they were issued, followed by a
        // caption-style analytics trigger and then a connection-type trigger.
        assertEquals(List.of("playerInstance.play(true);", "playerInstance.pause(true);"), scripts.subList(0, 2));
        assertTrue(scripts.get(2).startsWith("playerInstance.trigger('analytics', {\"captionStyle\":{\"color\":"));
        assertEquals(List.of("playerInstance.trigger('analytics', {\"connectionType\":3});"), scripts.subList(3, 4));
        assertEquals(4, scripts.size());
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());

        // With no active network, a second ready reports connectionType 1 instead of 3, still as
        // the second script.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page("ready", null);
        assertEquals("playerInstance.trigger('analytics', {\"connectionType\":1});", sent().get(1));
    }

    private void pip(int mode) {
        // Sets the picture-in-picture app-op for this app's uid and package, and the next
        // enterPictureInPicture call reads it.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    @Test
    public void hostPauseStopsPlaybackAndThePageAndResumeRestartsThem() {
        pageLoads();
        page("ready", null);
        page("play", null);
        // In picture-in-picture, playback and the page keep running.
        pip(AppOpsManager.MODE_ALLOWED);
        // With the op allowed, entering picture-in-picture succeeds, and the host pause below only
        // clears the stored mute key.
        assertTrue(activity.pip.enterPictureInPicture());
        sent();
        host.pause();
        assertEquals(List.of("localStorage.removeItem('jwplayer.mute');"), sent());
        assertFalse(web.wasOnPauseCalled());
        host.resume();
        pip(AppOpsManager.MODE_IGNORED);
        sent();
        // With the op ignored, the host pause also pauses playback and the WebView itself.
        host.pause();
        assertEquals(List.of("localStorage.removeItem('jwplayer.mute');", "playerInstance.pause(true);"), sent());
        assertTrue(web.wasOnPauseCalled());
        host.resume();
        // Playback was running at the pause, so resume sends play again and resumes the WebView.
        assertEquals(List.of("playerInstance.play(true);"), sent());
        assertTrue(web.wasOnResumeCalled());
        // The page's pause and the stop that follows keep the state seen at the host pause.
        host.pause();
        page("pause", null);
        host.stop();
        sent();
        host.restart().resume();
        assertTrue(sent().contains("playerInstance.play(true);"));
        // The WebView's destroy is only checked after idling, so it may be posted rather than run
        // during the activity's destroy.
        host.pause().stop().destroy();
        idle();
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void adCuePointsReachThePage() {
        idle();
        ImaWebBridge ima = (ImaWebBridge) web.getJavascriptInterface("SDKImaController");
        // The empty cue array is sent first; the assertion below expects only the second call's
        // cues, each begin as the float's string with fixed text and cue type.
        ima.setCues(new float[0]);
        ima.setCues(new float[]{0f, 12.5f});
        pageLoads();
        page("ready", null);
        // The cues wait until ready and go out as the second script after it.
        assertEquals("playerInstance.setCues([{\"begin\":\"0.0\",\"text\":\"Advertisement\",\"cueType\":\"ads\"},"
                + "{\"begin\":\"12.5\",\"text\":\"Advertisement\",\"cueType\":\"ads\"}]);", sent().get(1));
    }

    @Test
    public void theWholeStartPlaysTheFirstItemNativelyAndShowsItsTitle() throws Exception {
        pageLoads();
        // The first script after the load is the parked setup, starting with the config's first
        // item.
        assertTrue(sent().get(0).startsWith("playerInstance.setup({\"playlist\":[{\"title\":\"First video\""));
        Page.playlist(activity);
        Page.item(activity, 0);
        page("ready", null);
        sent();
        // The provider interface is registered under a name that carries
        // PlayerActivity.PROVIDER_PORT as a suffix.
        WebPlayerBridge provider = (WebPlayerBridge) web.getJavascriptInterface("exoPlayerProvider" + PlayerActivity.PROVIDER_PORT);
        String file = "https://example.com/media/first.m3u8";
        // init, setSource and play together produce four triggers for player p1: loading,
        // playerAttached, itemLoaded and playing, in that order.
        provider.init("{\"file\":\"" + file + "\"}", "p1", 0);
        provider.setSource(file, "hls", "{\"file\":\"" + file + "\"}", -1, true, 1);
        provider.play();
        String trigger = "jwplayer.mobileSdk.trigger('%s', \"p1\"%s);";
        assertEquals(List.of(String.format(trigger, "state", ", 'loading'"), String.format(trigger, "playerAttached", ""),
                String.format(trigger, "itemLoaded", ""), String.format(trigger, "state", ", 'playing'")), sent());
        ExoPlayer exo = ((ExoPlayerAdapter) activity.provider.player).exoPlayer;
        assertEquals(file, exo.getCurrentMediaItem().uri.toString());
        assertTrue(exo.getPlayWhenReady() && exo.getPlaybackState() == Player.STATE_READY);

        // The stand-in decodes nothing: its position moves when it is sought.
        exo.seekTo(5000);
        // Seeking to 5000 ms and advancing the clock by 100 ms is enough for the tracker to report
        // a position of 5, in seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, activity.tracker.position, 0);
        // getWebTickData runs on another thread while this loop keeps idling the main looper, so
        // any work that the call waits for on the main thread can run.
        FutureTask<String> tick = new FutureTask<>(provider::getWebTickData);
        new Thread(tick).start();
        while (!tick.isDone()) {
            idle();
        }
        assertEquals(5, new JSONObject(tick.get()).getInt("position"));
        PlaybackStatePresenter overlay = (PlaybackStatePresenter) activity.controls.menus.get(MenuType.OVERLAY);
        assertEquals("First video", overlay.getTitleData().getValue());
        // A new setup stops the native player.
        activity.webPlayer.loadConfig(activity.config);
        // Reloading the config releases the native player and leaves provider.player null.
        assertNull(activity.provider.player);
    }
}
