/*
 * Turns a JSON schedule array into AdBreaks, one per entry, in array order.
 */
package adschedule;

import adbreak.AdBreak;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the page's ad schedule: an array of {offset, tag}.
 */
public class AdScheduleParser {
    /** An entry that is not an object throws. */
    public List<AdBreak> parse(JSONArray schedule) throws JSONException {
        List<AdBreak> breaks = new ArrayList<>();
        for (int i = 0; i < schedule.length(); i++) {
            JSONObject entry = schedule.getJSONObject(i);
            // A missing offset defaults to "pre" and a missing tag to "", so {} becomes a preroll
            // on the scheduled tag; an empty array gives an empty list.
            breaks.add(new AdBreak.Builder().setOffset(entry.optString("offset", "pre"))
                    .setTag(entry.optString("tag", "")).build());
        }
        return breaks;
    }
}
