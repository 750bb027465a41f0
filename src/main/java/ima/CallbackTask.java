/*
 * A Runnable posted to a handler that picks one of three actions by taskType. Type 0 plays a cue
 * array on an ImaWebBridge, type 1 parses a JSON cue string and gives the result to each listener
 * of a CueSource, and any other type sets subtitle cues on a PlayerManager. target and payload
 * must hold the types that taskType expects, because each branch casts them without checking.
 */
package ima;

import cue.Cue;
import listeners.CueListener;
import cuelist.CueSource;
import app.player3.PlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

    public CallbackTask(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ImaWebBridge.playCueArray((ImaWebBridge) this.target, (String[]) this.payload);
                return;
            case 1:
                {
                    CueSource cueSource = (CueSource) this.target;
                    String str = (String) this.payload;
                    // The string is parsed again for each listener, so each one receives its own
                    // list.
                    for (CueListener cueListener : (Set<CueListener>) cueSource.listeners) {
                        ArrayList arrayList = null;
                        // A null payload gives each listener null rather than an empty list.
                        if (str != null) {
                            JSONArray jSONArray;
                            try {
                                jSONArray = new JSONArray(str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON is logged and also gives the listener a null
                                // list.
                                jSONArray = null;
                            }
                            if (jSONArray != null) {
                                arrayList = new ArrayList();
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    try {
                                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                                        Cue cue;
                                        if (jSONObject == null) {
                                            cue = null;
                                        } else {
                                            String begin = jSONObject.optString("begin");
                                            if (jSONObject.has("end")) {
                                                jSONObject.optString("end");
                                            }
                                            // A missing text or cueType becomes null, while a
                                            // missing begin becomes an empty string through
                                            // optString.
                                            String text = jSONObject.optString("text", null);
                                            String cueType = jSONObject.optString("cueType", null);
                                            cue = new Cue(begin, null, text, cueType);
                                        }
                                        arrayList.add(cue);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        cueListener.onCues(arrayList);
                    }
                    return;
                }
            default:
                PlayerManager.setSubtitleCues((PlayerManager) this.target, (List) this.payload);
                return;
        }
    }
}
