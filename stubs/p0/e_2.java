// Stands in for the OM SDK's VastProperties under its R8 name: a() gives what it holds as JSON.
package p0;

import org.json.JSONObject;

public final class e_2 {
    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final d_2 position;

    public e_2(boolean skippable, Float skipOffset, boolean autoPlay, d_2 position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public JSONObject a() {
        JSONObject json = new JSONObject();
        s0.a_2.d(json, "skippable", skippable);
        if (skipOffset != null) {
            s0.a_2.d(json, "skipOffset", skipOffset);
        }
        s0.a_2.d(json, "autoPlay", autoPlay);
        s0.a_2.d(json, "position", position);
        return json;
    }
}
