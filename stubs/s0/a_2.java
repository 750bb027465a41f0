// Stands in for the OM SDK's JSON helper under its R8 name: d(json, key, value) puts the value.
package s0;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static void d(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
