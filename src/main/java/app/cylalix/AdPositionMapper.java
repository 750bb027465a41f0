package app.cylalix;

/**
 * Maps an ad's position ("pre", "mid", "post") to OM's; any other is a standalone ad.
 */
public final class AdPositionMapper {

    public static p0.d_2 toPosition(String adPosition) {
        if ("pre".equals(adPosition)) {
            return p0.d_2.PREROLL;
        } else if ("mid".equals(adPosition)) {
            return p0.d_2.MIDROLL;
        } else if ("post".equals(adPosition)) {
            return p0.d_2.POSTROLL;
        }
        return p0.d_2.STANDALONE;
    }
}
