// Stands in for the OM SDK's VastProperties under its R8 package: toJSON() gives what it holds as JSON.
package p0;

import org.json.JSONObject;

public final class VastProperties {
    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    /**
     * Public constructor, unlike the OM SDK's createVastProperties factory methods.
     */
    public VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public JSONObject toJSON() {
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
