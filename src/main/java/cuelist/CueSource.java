/*
 * Listeners are kept in insertion order, without duplicates.
 */
package cuelist;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import ima.CallbackTask;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The page's cues for the native controls: the page hands the cue list (a JSON array of
 * {begin, end, text, cueType}) to onCues, and each listener (listeners.CueListener) gets it parsed
 * on the main thread.
 */
public class CueSource {
    public final Set listeners = new LinkedHashSet();
    private final Handler handler;

    public CueSource(Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void onCues(String json) {
        // JavaScript interface methods run off the main thread, so the JSON is passed to the
        // handler's thread inside a CallbackTask instead of being handled here.
        handler.post(new CallbackTask(this, json, 1));
    }
}
