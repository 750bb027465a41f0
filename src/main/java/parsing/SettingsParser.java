/*
 * Returns a copy of the settings, made by re-parsing their JSON text, with only the language
 * rewritten: hyphens become underscores and letters become lowercase.
 */
package parsing;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings the page's IMA client settings to the form the SDK takes: the language as a lowercase
 * locale ("en-US" becomes "en_us"), as the device locale is given.
 */
public class SettingsParser {
    public JSONObject normalize(JSONObject settings) throws JSONException {
        // Copying first leaves the caller's object unchanged.
        JSONObject normalized = new JSONObject(settings.toString());
        String language = settings.optString("language", null);
        if (language != null) {
            normalized.put("language", language.replace('-', '_').toLowerCase(Locale.US));
        }
        return normalized;
    }
}
