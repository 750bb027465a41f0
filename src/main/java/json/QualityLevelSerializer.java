/*
 * Maps a quality level to a JSON object with five fixed keys, and a list of levels to a JSON array
 * in the same order.
 */
package json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quality.QualityLevel;

public final class QualityLevelSerializer {

    public JSONObject toJson(QualityLevel level) {
        try {
            return new JSONObject().put("label", level.getLabel()).put("width", level.getWidth())
                    .put("height", level.getHeight()).put("bitrate", level.getBitrate())
                    .put("playlistPosition", level.getPlaylistPosition());
        } catch (JSONException e) {
            // put declares JSONException; it is rethrown unchecked so callers need no handling.
            throw new IllegalStateException(e);
        }
    }

    public JSONArray toJson(List levels) {
        JSONArray array = new JSONArray();
        for (Object level : levels) {
            // Each element is cast, so an entry that is not a QualityLevel throws
            // ClassCastException.
            array.put(toJson((QualityLevel) level));
        }
        return array;
    }
}
