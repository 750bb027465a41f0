/*
 * Reads the user's system caption style and turns it into a JSON object of colours and edge type
 * for the page. fromActivity fetches the style, or gives null when the captioning service is
 * missing; convert accepts that null and returns an empty object.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.CaptioningManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caption style the user set in the system settings, as the page's caption settings.
 */
public final class CaptionStyles {
    public static CaptioningManager.CaptionStyle fromActivity(Activity activity) {
        CaptioningManager captioning = (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
        return captioning == null ? null : captioning.getUserStyle();
    }

    /** Colours as #AARRGGBB, the edge type as the platform's number; no style gives {}. */
    public static JSONObject convert(CaptioningManager.CaptionStyle style) {
        JSONObject json = new JSONObject();
        if (style != null) {
            try {
                json.put("color", color(style.foregroundColor)).put("backgroundColor", color(style.backgroundColor))
                        .put("windowColor", color(style.windowColor)).put("edgeColor", color(style.edgeColor))
                        .put("edgeStyle", style.edgeType);
            } catch (JSONException e) {
                // A failed put is only logged, so the object returned may hold just the keys
                // written before the failure.
                e.printStackTrace();
            }
        }
        return json;
    }

    private static String color(int argb) {
        // %08X pads to eight hex digits and prints a negative int as unsigned, so opaque white,
        // -1, becomes #FFFFFFFF.
        return String.format("#%08X", argb);
    }
}
