/*
 * Sends player commands to the executor as script text, each with both flags true. setCues
 * serializes a cue list into a JSON array and calls playerInstance.setCues with it. resolvePromise
 * sends a fixed resolvePromise() call, and setProperty sends playerInstance.set with a quoted key
 * and a boolean.
 */
package app.player;

import cue.Cue;

import com.onesignal.m0_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsPlayerBridge implements PlayerBridge {
    private final m0_2 executor;

    public JsPlayerBridge(m0_2 executor) {
        this.executor = executor;
    }

    public final void setCues(List list) {
        JSONArray jSONArray = new JSONArray();
        // The raw list is cast element by element, so an element that is not a Cue throws
        // ClassCastException partway through the loop.
        for (Cue cue : (List<Cue>) list) {
            JSONObject jSONObject = null;
            // A null cue is kept as JSON null, so array positions match the list.
            if (cue == null) {
                jSONArray.put((Object) null);
            } else {
                jSONObject = new JSONObject();
                try {
                    jSONObject.put("begin", cue.getBegin());
                    // putOpt skips a null value, so a cue with no end, text or type becomes an
                    // object holding only begin.
                    jSONObject.putOpt("end", (Object) cue.getEnd());
                    jSONObject.putOpt("text", (Object) cue.getText());
                    jSONObject.putOpt("cueType", (Object) cue.getCueType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jSONArray.put((Object) jSONObject);
            }
        }
        executor.f(String.format("playerInstance.%s", "setCues(" + jSONArray.toString() + ");"), true, true);
    }

    public final void resolvePromise(String str) {
        // The argument is ignored; every call sends the same script.
        executor.f("resolvePromise()", true, true);
    }

    public final void setProperty(String str, boolean bool) {
        executor.f(String.format("playerInstance.set(%s, %s);", new Object[]{JSONObject.quote(str), Boolean.valueOf(bool)}), true, true);
    }
}
