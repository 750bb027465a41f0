/*
 * Builds one JSON object per track, in list order.
 */
package tracks;

import java.util.List;

import media.CaptionTrack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caption tracks as the page's captionsList reads them: file, label and default for each.
 */
public class CaptionTrackConverter {
    /**
     * Every element must be a CaptionTrack; the unchecked cast fails only when an element is read.
     */
    public JSONArray toJson(List tracks) throws JSONException {
        JSONArray array = new JSONArray();
        for (CaptionTrack track : (List<CaptionTrack>) tracks) {
            array.put(new JSONObject().put("file", track.getFile()).putOpt("label", track.getLabel())
                    .put("default", track.isDefault()));
        }
        return array;
    }
}
