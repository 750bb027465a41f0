package json;

import org.json.JSONException;
import org.json.JSONObject;

import quality.QualityLevel;

/**
 * A quality level as the page reads it: label, width, height and bitrate.
 */
public class QualityLevelSerializer {
    public JSONObject toJson(QualityLevel level) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("label", level.getLabel());
            json.put("width", level.getWidth());
            json.put("height", level.getHeight());
            json.put("bitrate", level.getBitrate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
