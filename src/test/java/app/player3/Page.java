/*
 * Shared helpers for the player3 tests: one starts a PlayerActivity on a config file, the rest
 * play the page's side. send calls the SDKEventController interface that the activity registered
 * on its WebView, then idles the main looper so handlers have run before it returns. playlist and
 * item replay the config file's own playlist as page events. sent reads the bridge queue's scripts
 * list by reflection and empties it.
 */
package app.player3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.player.SourceEntry;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The start on a config file, and the page's side of it: what the page sends goes in through SDKEventController. */
public final class Page {

    public static PlayerActivity start(String config) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("config", config)).setup().get();
    }

    public static void send(PlayerActivity activity, String event, String json) {
        ((PlayerActivity.PageEvents) shadowOf(activity.webView).getJavascriptInterface("SDKEventController")).onEvent(event, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The scripts queued for the page since the last call (it is not ready under Robolectric), the
     * viewability reports aside.
     */
    public static List<String> sent(PlayerActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Reflection returns the queue's own list, so the clear below empties the real queue
        // rather than a copy.
        List<SourceEntry> queue = ReflectionHelpers.getField(activity.bridge.queue, "scripts");
        List<String> scripts = new ArrayList<>();
        for (SourceEntry entry : queue) {
            if (!entry.script.contains("'viewable'")) {
                scripts.add(entry.script);
            }
        }
        queue.clear();
        return scripts;
    }

    /** The page's playlist: the config's, which it was set up with. */
    public static void playlist(PlayerActivity activity) {
        send(activity, "playlist", "{\"playlist\":" + configPlaylist(activity) + "}");
    }

    /** The page's item at index of that playlist. */
    public static void item(PlayerActivity activity, int index) {
        // opt returns null for an index outside the playlist, which sends "item":null.
        send(activity, "playlistItem", "{\"index\":" + index + ",\"item\":" + configPlaylist(activity).opt(index) + "}");
    }

    private static JSONArray configPlaylist(PlayerActivity activity) {
        try {
            // The config path is resolved against the working directory; read and parse errors are
            // wrapped as unchecked so callers need not declare them.
            return new JSONObject(Files.readString(Path.of(activity.getIntent().getStringExtra("config")))).getJSONArray("playlist");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
