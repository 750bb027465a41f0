/*
 * A stateless mapping from the position string to OM's enum. Matches are exact and case-sensitive,
 * so "Pre" or null gives STANDALONE.
 */
package app.cylalix;

/**
 * Maps an ad's position ("pre", "mid", "post") to OM's; any other is a standalone ad.
 */
public final class AdPositionMapper {

    public static p0.Position toPosition(String adPosition) {
        if ("pre".equals(adPosition)) {
            return p0.Position.PREROLL;
        } else if ("mid".equals(adPosition)) {
            return p0.Position.MIDROLL;
        } else if ("post".equals(adPosition)) {
            return p0.Position.POSTROLL;
        }
        return p0.Position.STANDALONE;
    }
}
