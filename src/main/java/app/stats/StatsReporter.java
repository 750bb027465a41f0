/*
 * Both public reporters go through report, which puts a single key into a JSON object and embeds
 * it in a script call. The script is then handed to bridge.f with two true flags.
 */
package app.stats;

import com.onesignal.m0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the device's caption style and connection type to the page's analytics as an
 * 'analytics' trigger carrying the one value.
 */
public class StatsReporter {
    private final m0_2 bridge;

    public StatsReporter(m0_2 bridge) {
        this.bridge = bridge;
    }

    public void reportCaptionStyle(JSONObject style) {
        report("captionStyle", style);
    }

    /** 0 other, 1 none, 2 Wi-Fi, 3 mobile. */
    public void reportConnectionType(int type) {
        report("connectionType", type);
    }

    private void report(String key, Object value) {
        try {
            // The JSON text is inserted as an object literal, so no extra quoting is needed. If
            // put throws, the trace is printed and only this one report is skipped.
            bridge.f("playerInstance.trigger('analytics', " + new JSONObject().put(key, value) + ");", true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
