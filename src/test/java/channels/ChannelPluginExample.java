/*
 * Runs the plugin end to end as a printed walkthrough with no assertions. Every Dart-side call and
 * every page event goes through a helper that then drains the main looper, so the work the plugin
 * posts to the main thread has run before the next step starts. The page field can only be used
 * once the Activity exists and its page has finished loading, so the steps in run must keep their
 * order.
 */
package channels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.player3.PlayerActivity;
import flutter.plugin.bridge.FlutterPlugin.PluginContext;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's plugin example, doing the Flutter engine's part: attaches the plugin to a messenger,
 * opens a player with ManagerHostApi.create on examples/config.json, sends a play and a seek on
 * ControlsHostApi and prints the replies and what came back on the three Flutter channels. Under
 * Robolectric it also does the system's part (creating the Activity the plugin started) and the
 * page's (loading, and the events it answers with), as the page runs no script here.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPluginExample {
    /**
     * The plugin is attached to this messenger, and both the host calls and the three Flutter
     * channel handlers go over it.
     */
    private final DartExecutor messenger = new DartExecutor();
    private PlayerActivity.PageEvents page;

    /**
     * Replies are printed as they arrive, tagged with the method name. Idling afterwards lets any
     * script the call posted reach the WebView before getLastEvaluatedJavascript is read.
     */
    private void send(String method, Object message) {
        ChannelPlugin.channel(messenger, method).send(message, reply -> System.out.println(method + " -> " + reply));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stands in for the page's script calling the Java bridge. It needs page to be set, so it only
     * works after the interface has been fetched in run.
     */
    private void page(String name, String json) {
        page.onEvent(name, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ChannelPlugin().onAttachedToEngine(
                new PluginContext(app, new io.flutter.embedding.engine.FlutterEngine(), messenger, null, null, null, null));
        // The handlers are registered before the player is created, so events forwarded from the
        // first page event onward are printed too.
        for (String api : new String[] {"EventFlutterApi.onEvent", "ProgressFlutterApi.onProgress", "StateFlutterApi.onState"}) {
            ChannelPlugin.channel(messenger, api).setMessageHandler((message, reply) -> System.out.println(api + " <- " + message));
        }
        send("initialize", null);
        // The path is relative to the working directory, so the example must run from the project
        // root. create takes a one-element list holding the config's JSON text.
        send("ManagerHostApi.create", List.of(Files.readString(Paths.get("examples/config.json"))));
        // create starts the Activity through the application rather than building it, so the
        // started Intent is taken back and the Activity is built from it.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(activity.webView);
        web.getWebViewClient().onPageFinished(activity.webView, null);
        page = (PlayerActivity.PageEvents) web.getJavascriptInterface("SDKEventController");
        page("ready", null);
        // A controls command is a list holding the command list, so play travels as [[play]].
        send("ControlsHostApi.message", List.of(List.of("play")));
        System.out.println("page: " + web.getLastEvaluatedJavascript());
        page("play", null);
        // The seek that follows asks for 30 of these 60 seconds, and the last time event is the
        // page reporting that it got there.
        page("time", "{\"position\":0,\"duration\":60}");
        send("ControlsHostApi.message", List.of(List.of("seek", 30)));
        System.out.println("page: " + web.getLastEvaluatedJavascript());
        page("time", "{\"position\":30,\"duration\":60}");
    }
}
