/*
 * Turns an AudioTrackInfo into a JSON object with five keys, writing the autoSelect field under
 * the lowercase key "autoselect".
 */
package mappers;

import audio.AudioTrackInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioTrackJsonMapper {

    public JSONObject toJson(AudioTrackInfo track) {
        try {
            return new JSONObject().put("label", track.label).put("language", track.language)
                    .put("codec", track.codec).put("selected", track.selected).put("autoselect", track.autoSelect);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers of toJson need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
