/*
 * Immutable quality entry built through its Builder, which can also start from an existing level
 * so only a few fields need changing. Sorting a list puts every rendition before the auto entry,
 * with renditions in ascending bitrate.
 */
package quality;

/**
 * One entry of the quality list sent to the page. Natural order is by bitrate, with the auto
 * entry (track index -1) after every rendition.
 */
public class QualityLevel implements Comparable<QualityLevel> {
    private final String label;
    private final int width;
    private final int height;
    private final int bitrate;
    /**
     * -1 marks the auto entry. Builder defaults to -1, so a build without trackIndex gives auto.
     */
    private final int trackIndex;
    private final int playlistPosition;

    private QualityLevel(Builder builder) {
        label = builder.label;
        width = builder.width;
        height = builder.height;
        bitrate = builder.bitrate;
        trackIndex = builder.trackIndex;
        playlistPosition = builder.playlistPosition;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getPlaylistPosition() {
        return playlistPosition;
    }

    @Override
    public int compareTo(QualityLevel other) {
        // This differs only when exactly one side is auto, and that side sorts last. For example,
        // auto at bitrate 0 against a 500000 rendition gives 1.
        if ((trackIndex == -1) != (other.trackIndex == -1)) {
            return trackIndex == -1 ? 1 : -1;
        }
        // Otherwise the order is ascending bitrate, and two auto entries also compare by bitrate.
        // Integer.compare avoids the overflow that subtracting bitrates could hit.
        return Integer.compare(bitrate, other.bitrate);
    }

    public static class Builder {
        private String label;
        private int width;
        private int height;
        private int bitrate;
        private int trackIndex = -1;
        private int playlistPosition;

        public Builder() {
        }

        /**
         * Copies every field, so the new builder can change some of them and build a separate
         * level.
         */
        public Builder(QualityLevel level) {
            label = level.label;
            width = level.width;
            height = level.height;
            bitrate = level.bitrate;
            trackIndex = level.trackIndex;
            playlistPosition = level.playlistPosition;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder trackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
            return this;
        }

        public Builder playlistPosition(int playlistPosition) {
            this.playlistPosition = playlistPosition;
            return this;
        }

        /**
         * Each build makes a new level from the builder's fields as they stand, so the builder can
         * be reused.
         */
        public QualityLevel build() {
            return new QualityLevel(this);
        }
    }
}
