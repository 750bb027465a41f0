/*
 * Builds one MediaItemInfo per array element, in order, copying the string fields with null for
 * absent keys and collecting caption tracks into a fresh list for each item.
 */
package json;

import java.util.ArrayList;
import java.util.List;

import media.CaptionTrack;
import media.MediaItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import playlist.FeedItem;

/**
 * Reads playlist items from the player config and the page's events: file, title, description, image, guid,
 * link (the item's related feed) and captions (file, label, default), under "tracks" where "captions" is absent
 * (the setup sends them so). A missing array gives an empty list.
 */
public final class PlaylistItemParser {
    public List<FeedItem> parse(JSONArray items) {
        List<FeedItem> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject json = items.optJSONObject(i);
            // Each element is expected to be a JSON object.
            FeedItem item = new MediaItemInfo();
            item.file = json.optString("file", null);
            item.title = json.optString("title", null);
            item.description = json.optString("description", null);
            item.image = json.optString("image", null);
            item.guid = json.optString("guid", null);
            item.link = json.optString("link", null);
            // Always a new list, so tracks is never null, even without captions.
            item.tracks = new ArrayList();
            // When "captions" exists but is not an array, the item gets no tracks and "tracks" is
            // not read.
            JSONArray captions = json.has("captions") ? json.optJSONArray("captions") : json.optJSONArray("tracks");
            for (int j = 0; captions != null && j < captions.length(); j++) {
                JSONObject track = captions.optJSONObject(j);
                // A track without "default" counts as false; file and label fall back to null.
                item.tracks.add(new CaptionTrack(track.optString("file", null), track.optString("label", null),
                        track.optBoolean("default")));
            }
            list.add(item);
        }
        return list;
    }
}
