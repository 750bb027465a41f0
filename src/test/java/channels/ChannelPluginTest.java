/*
 * Checks how ChannelPlugin routes each host API method to the player it drives, and how player
 * activity flows back out to the Flutter APIs, all over one DartExecutor shared with the plugin.
 * send collects replies into a list and returns the first one, so every call under test must reply
 * before send returns. script also checks that a command succeeded with a null result, then reads
 * the JavaScript it produced once the main looper has drained. open plays the Dart side, the
 * system and the page in turn, and every test that needs a player calls it first.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.cast.DefaultCastManager;
import app.player3.Page;
import app.player3.PlayerActivity;
import flutter.plugin.bridge.FlutterPlugin.PluginContext;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {
    private final DartExecutor messenger = new DartExecutor();
    private final ChannelPlugin plugin = new ChannelPlugin();
    /**
     * Cleared on every send. As the assertions show, a reply is a list: [null] on success, and the
     * exception's simple class name followed by its message on error.
     */
    private final List<Object> replies = new ArrayList<>();
    private PlayerActivity activity;

    private void attach() {
        plugin.onAttachedToEngine(new PluginContext(RuntimeEnvironment.getApplication(), new io.flutter.embedding.engine.FlutterEngine(),
                messenger, null, null, null, null));
    }

    /**
     * replies.get(0) throws if no reply came back during send, so a late or missing reply fails
     * the test right away.
     */
    private List<?> send(String method, Object message) {
        replies.clear();
        ChannelPlugin.channel(messenger, method).send(message, replies::add);
        return (List<?>) replies.get(0);
    }

    /** A command message as the Dart side sends it, then the script the page was handed. */
    private String script(String method, Object... command) {
        // A command is a one-element list whose element is the command and its arguments; for
        // example script(m, "seek", 30) sends [[seek, 30]].
        assertEquals(Collections.singletonList(null), send(method, List.of(Arrays.asList(command))));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    private void page(String name, String json) {
        // Delivers a page event to the open activity through Page.send, in place of the page's
        // script.
        Page.send(activity, name, json);
    }

    /** The Dart side opens a player; the system creates the Activity the plugin started; its page loads. */
    private void open() throws Exception {
        attach();
        send("initialize", null);
        send("ManagerHostApi.create", List.of(Files.readString(Paths.get("examples/config.json"))));
        activity = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, null);
        // open ends with a ready event from the page, so each test starts from a player whose page
        // has reported ready.
        page("ready", null);
    }

    @Test
    public void messageReachesTheApiItsKindSelects() {
        attach();
        assertEquals(Collections.singletonList(null), send("initialize", null));
        // These kinds line up with METHODS from index 1 on, index 0 being initialize. Each method
        // gets the malformed JSON "{". Only create parses it and fails with JSONException; every
        // other kind fails with a message that starts with its own name and "no player", because
        // no player was created.
        String[] expected = {"start", "stop", "sessionMessage", "settingsMessage", "update", "reset", "dispose", "create",
                "controlsMessage", "displayMessage"};
        for (int i = 0; i < expected.length; i++) {
            List<?> error = send(ChannelPlugin.METHODS[i + 1], Arrays.asList("{"));
            if (expected[i].equals("create")) {
                assertEquals("JSONException", error.get(0));
            } else {
                assertEquals("UnsupportedOperationException", error.get(0));
                assertTrue((String) error.get(1), ((String) error.get(1)).startsWith(expected[i] + ": no player"));
            }
        }
    }

    @Test
    public void initializeFailureIsWrapped() {
        // Calling handler 0 on a plugin that was never attached shows that a thrown exception
        // becomes an error reply of class name, message and null.
        new ResultHandler(plugin, 0).onMessage(null, replies::add);
        assertEquals(Arrays.asList("IllegalStateException", "ChannelPlugin is not attached to an engine", null), replies.get(0));
    }

    @Test
    public void managerUpdatesResetsAndDisposesTheOpenPlayer() throws Exception {
        open();
        // The example config yields two playlist items. The one-item update then leaves one, so
        // update replaces the playlist rather than appending to it.
        assertEquals(2, activity.tracker.playlist.size());
        send("ManagerHostApi.update", List.of("{\"playlist\":[{\"file\":\"https://example.com/a.mp4\"}]}"));
        assertEquals(1, activity.tracker.playlist.size());
        page("ready", null);
        send("ManagerHostApi.reset", null);
        // reset reaches the page by way of the main thread, so the looper is drained before the
        // script is read. It shows up as a stop call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("playerInstance.stop();", shadowOf(activity.webView).getLastEvaluatedJavascript());
        send("ManagerHostApi.dispose", null);
        // After dispose the Activity is finishing and start fails the way it does before create,
        // so no player remains open.
        assertTrue(activity.isFinishing());
        assertEquals("UnsupportedOperationException", send("HostApi.start", null).get(0));
    }

    @Test
    public void startStopAndControlsDriveThePage() throws Exception {
        open();
        assertEquals(Collections.singletonList(null), send("HostApi.start", null));
        assertEquals("playerInstance.pause(true);", script("ControlsHostApi.message", "pause"));
        // Gives the page a known position of 5 of 60 seconds before the seeks.
        page("time", "{\"position\":5,\"duration\":60}");
        assertEquals("playerInstance.seek(30.0);", script("ControlsHostApi.message", "seek", 30));
        assertEquals("playerInstance.seek(20.0);", script("ControlsHostApi.message", "seekForward"));
        assertEquals("playerInstance.setPlaybackRate(1.5);", script("ControlsHostApi.message", "playbackRate", 1.5));
        // Here "play" is not wrapped in its own list, so it is passed where a command list is
        // expected and the reply reports ClassCastException.
        assertEquals("ClassCastException", send("ControlsHostApi.message", List.of("play")).get(0));
        send("HostApi.stop", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("playerInstance.stop();", shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void displaySettingsAndSessionActOnThePlayer() throws Exception {
        open();
        assertEquals("playerInstance.set(\"fullscreen\", true);", script("DisplayHostApi.message", "fullscreen", true));
        // fullscreen is also recorded on the analytics hub, not only passed to the page.
        assertTrue(activity.webPlayer.analyticsHub.fullscreen);
        assertEquals("playerInstance.trigger('open', {});", script("DisplayHostApi.message", "pip"));
        assertEquals("playerInstance.set(\"mute\", true);", script("SettingsHostApi.message", "mute", true));
        assertEquals("playerInstance.setVolume(40);", script("SettingsHostApi.message", "volume", 40));
        DefaultCastManager cast = (DefaultCastManager) activity.webPlayer.castManager;
        // A session start takes a route name. It selects that route on the cast manager and opens
        // a current cast session, and end clears that session.
        script("SessionHostApi.message", "start", "Living room");
        assertEquals("Living room", cast.mediaRouter.getSelectedRoute().getName());
        assertNotNull(cast.sessionManager.getCurrentCastSession());
        script("SessionHostApi.message", "end");
        assertNull(cast.sessionManager.getCurrentCastSession());
    }

    @Test
    public void playerEventsTimeAndStateGoToDart() throws Exception {
        // Each entry records the API name and the decoded message in arrival order, and the final
        // assertion compares that order exactly.
        List<String> received = new ArrayList<>();
        for (String api : new String[] {"EventFlutterApi.onEvent", "ProgressFlutterApi.onProgress", "StateFlutterApi.onState"}) {
            ChannelPlugin.channel(messenger, api).setMessageHandler((message, reply) -> received.add(api + " " + message));
        }
        open();
        page("play", null);
        page("time", "{\"position\":12,\"duration\":60}");
        // Each page event reaches Dart as a raw event. play is preceded by a playing state, and
        // time by a progress pair of position and duration as doubles.
        assertEquals(List.of("EventFlutterApi.onEvent [[ready, {}]]", "StateFlutterApi.onState [playing]",
                "EventFlutterApi.onEvent [[play, {}]]", "ProgressFlutterApi.onProgress [[12.0, 60.0]]",
                "EventFlutterApi.onEvent [[time, {\"position\":12,\"duration\":60}]]"), received);
    }
}
