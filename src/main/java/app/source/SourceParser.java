/*
 * Builds a TrackInfo from a source object's "file" and "type" keys, passing null for either key
 * that is absent.
 */
package app.source;

import media.TrackInfo;

import org.json.JSONObject;

/**
 * Reads one source of an item: its file and type.
 */
public final class SourceParser {
    public TrackInfo parse(JSONObject json) {
        return new TrackInfo(json.optString("file", null), json.optString("type", null));
    }
}
