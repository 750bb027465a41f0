/*
 * Converts between JSON arrays of item objects and FeedItem lists. Reading copies six string
 * fields and, when present, the tracks as CaptionTracks. Writing emits the same keys and skips
 * null ones, so a written item reads back with the same fields.
 */
package serialization;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playlist.FeedItem;
import media.CaptionTrack;

/**
 * Turns feed items into the page's JSON and back; keys are the field names, absent ones left out.
 */
public class JsonMapper {

    /**
     * Throws if an element is not an object. Missing string keys become null, and tracks stays
     * null when the key is absent.
     */
    public List fromJsonArray(JSONArray array) throws JSONException {
        List items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            FeedItem item = new FeedItem();
            item.title = json.optString("title", null);
            item.description = json.optString("description", null);
            item.image = json.optString("image", null);
            item.guid = json.optString("guid", null);
            item.file = json.optString("file", null);
            item.link = json.optString("link", null);
            JSONArray tracks = json.optJSONArray("tracks");
            if (tracks != null) {
                item.tracks = new ArrayList();
                for (int t = 0; t < tracks.length(); t++) {
                    JSONObject track = tracks.getJSONObject(t);
                    // Only file, label and default are read; other track keys are dropped.
                    item.tracks.add(new CaptionTrack(track.optString("file", null), track.optString("label", null),
                            track.optBoolean("default")));
                }
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Every element must be a FeedItem, or the cast throws ClassCastException.
     */
    public JSONArray toJsonArray(List items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(toJson((FeedItem) item));
        }
        return array;
    }

    public JSONObject toJson(FeedItem item) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an unset field leaves no key at all.
            json.putOpt("title", item.title).putOpt("description", item.description).putOpt("image", item.image)
                    .putOpt("guid", item.guid).putOpt("file", item.file).putOpt("link", item.link);
            if (item.tracks != null) {
                JSONArray tracks = new JSONArray();
                for (Object track : item.tracks) {
                    CaptionTrack caption = (CaptionTrack) track;
                    // default is always written, as false when unset, and every element of tracks
                    // must be a CaptionTrack.
                    tracks.put(new JSONObject().putOpt("file", caption.getFile()).putOpt("label", caption.getLabel())
                            .put("default", caption.isDefault()));
                }
                json.put("tracks", tracks);
            }
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and items hold none.
        }
        return json;
    }
}
