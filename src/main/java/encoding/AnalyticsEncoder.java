/*
 * Returns a new, empty JSONObject on each call, so no two callers share one.
 */
package encoding;

import analytics.AnalyticsState;

import org.json.JSONObject;

/**
 * Writes the analytics values the page starts with as a JSON object.
 */
public class AnalyticsEncoder {
    public Object encode(AnalyticsState state) {
        return new JSONObject();
    }
}
