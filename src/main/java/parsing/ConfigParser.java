/*
 * Builds a MediaItemInfo from one item's JSON and fills each field only from keys that are
 * present. Sources go through SourceParser one by one, tracks become CaptionTracks, and headers
 * are copied as strings. A widevine block yields the license URL together with the decoded key set
 * id.
 */
package parsing;

import android.util.Base64;

import app.source.SourceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import media.CaptionTrack;
import media.MediaItemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the item config the page hands a native provider: file, title, mediaid, sources (file,
 * type), tracks (file, label, kind, default; a kind other than captions or subtitles is not shown),
 * headers, and drm.widevine (url, keySetId in Base64).
 */
public final class ConfigParser {
    public MediaItemInfo parse(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public MediaItemInfo parse(JSONObject json) {
        MediaItemInfo item = new MediaItemInfo();
        // The null fallback keeps a missing key null in the item.
        item.file = json.optString("file", null);
        item.title = json.optString("title", null);
        item.mediaId = json.optString("mediaid", null);
        // Sources and tracks are always set to lists, which stay empty when the key is absent or
        // is not an array.
        item.sources = new ArrayList<>();
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            item.sources.add(new SourceParser().parse(sources.optJSONObject(i)));
        }
        item.tracks = new ArrayList();
        JSONArray tracks = json.optJSONArray("tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            // A track without a kind counts as captions. The last argument is 1 only for captions
            // or subtitles, so {"kind":"chapters"} gives 0.
            String kind = track.optString("kind", "captions");
            item.tracks.add(new CaptionTrack(track.optString("file", null), track.optString("label", null),
                    track.optBoolean("default"), kind.equals("captions") || kind.equals("subtitles") ? 1 : 0));
        }
        JSONObject headers = json.optJSONObject("headers");
        if (headers != null) {
            // httpHeaders stays null when there is no headers object, and every header value is
            // read as a string.
            item.httpHeaders = new HashMap<>();
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                item.httpHeaders.put(key, headers.optString(key));
            }
        }
        JSONObject drm = json.optJSONObject("drm");
        JSONObject widevine = drm != null ? drm.optJSONObject("widevine") : null;
        if (widevine != null) {
            // The keySetId is Base64-decoded with default flags; without it, the Widevine entry
            // gets a null key set.
            String keySetId = widevine.optString("keySetId", null);
            item.widevine = new MediaItemInfo.Widevine(widevine.optString("url", null),
                    keySetId != null ? Base64.decode(keySetId, Base64.DEFAULT) : null);
        }
        return item;
    }
}
