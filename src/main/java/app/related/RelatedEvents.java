/*
 * Holds the JavaScript bridge used for related-feed events and builds the JSON text each event
 * carries.
 */
package app.related;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedEvents {
    public RelatedJsBridge jsBridge;

    public RelatedEvents(RelatedJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    /**
     * Changes the passed object in place and returns its text. A JSONException is printed and the
     * partly filled object is still returned.
     */
    public static String buildEventData(JSONObject data, String relatedFile) {
        try {
            if (relatedFile != null) {
                data.put("relatedFile", relatedFile);
            }
            data.put("onclick", "play");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
