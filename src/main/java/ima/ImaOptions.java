/*
 * create parses the JSON string into two immutable values, which ImaController passes to its ad
 * tracker.
 */
package ima;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import serialization.JsonMapper;

/**
 * The page's IMA parameters: trackingUrl, the URL the ad tracker pings, and frequencyLimit, the
 * number of ads after which one limit ping is sent (0: none). Missing or bad JSON gives neither.
 */
public final class ImaOptions {
    public final String trackingUrl;
    public final int frequencyLimit;

    private ImaOptions(String trackingUrl, int frequencyLimit) {
        this.trackingUrl = trackingUrl;
        this.frequencyLimit = frequencyLimit;
    }

    public static ImaOptions create(LifecycleEventDispatcher lifecycle, Handler handler, JsonMapper mapper, String params) {
        // Starts empty, so null params and a parse failure both fall through to the defaults
        // below.
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                json = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The defaults are a null tracking URL and a limit of 0; for example, {"frequencyLimit":3}
        // gives a null URL and 3.
        return new ImaOptions(json.optString("trackingUrl", null), json.optInt("frequencyLimit", 0));
    }
}
