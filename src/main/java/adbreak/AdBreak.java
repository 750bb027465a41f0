/*
 * A mutable holder for one ad break that is filled only through its Builder, which writes the
 * fields of a single instance and returns that same instance from build.
 */
package adbreak;

/**
 * One ad break of a schedule: where it plays (the offset, e.g. "pre", "post" or seconds) and the ad
 * tag it is requested from (empty: the tag scheduled for that offset).
 */
public class AdBreak {
    private String offset;
    private String tag;

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private final AdBreak adBreak = new AdBreak();

        public Builder setOffset(String offset) {
            adBreak.offset = offset;
            return this;
        }

        public Builder setTag(String tag) {
            adBreak.tag = tag;
            return this;
        }

        /**
         * Every call returns the one instance this builder made, so setters called after build
         * still change that AdBreak.
         */
        public AdBreak build() {
            return adBreak;
        }
    }
}
