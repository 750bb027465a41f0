/*
 * Builds the page's setup JSON from a player config. The playlist goes through the shared JSON
 * mapper, and then each item's ad schedule is rewritten as offset/tag pairs. The controls and
 * muted flags follow, then the related-feed and advertising blocks when set, and then bundle info.
 * A JSONException stops the build, and the object built so far is returned.
 */
package app.setup;

import adbreak.AdBreak;

import config.PlayerConfig;

import java.util.List;

import json.JsonMapperProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playlist.FeedItem;

/**
 * The player config as the page's setup JSON; keys are the field names, absent ones left out.
 */
public class ConfigSerializer {
    public JSONObject serialize(PlayerConfig config) {
        JSONObject json = new JSONObject();
        try {
            List items = config.playlist;
            if (items != null) {
                // Index i below addresses both the item list and this array, so the mapper must
                // emit one object per item in the same order.
                JSONArray playlist = JsonMapperProvider.get().toJsonArray(items);
                for (int i = 0; i < items.size(); i++) {
                    // Each element must be a FeedItem, or the cast throws.
                    List schedule = ((FeedItem) items.get(i)).adSchedule;
                    if (schedule != null) {
                        JSONArray breaks = new JSONArray();
                        for (Object adBreak : schedule) {
                            // putOpt leaves out a null offset or tag rather than writing it.
                            breaks.put(new JSONObject().putOpt("offset", ((AdBreak) adBreak).getOffset())
                                    .putOpt("tag", ((AdBreak) adBreak).getTag()));
                        }
                        // Replaces any adSchedule the mapper wrote for this item.
                        playlist.getJSONObject(i).put("adSchedule", breaks);
                    }
                }
                json.put("playlist", playlist);
            }
            // These two flags are always written, unlike the optional blocks.
            json.put("controls", config.hasControls()).put("muted", config.isMuted());
            if (config.relatedConfig != null) {
                json.put("relatedConfig", new JSONObject().putOpt("url", config.relatedConfig.url)
                        .putOpt("playMode", config.relatedConfig.playMode));
            }
            if (config.advertising != null) {
                json.put("advertising", new JSONObject().put("type", config.advertising.getType())
                        .putOpt("client", config.adClient));
            }
            json.putOpt("bundleInfo", config.bundleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
