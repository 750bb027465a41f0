package quality;

/**
 * One video quality the player offers: its label, size and bitrate.
 */
public class QualityLevel {
    private final String label;
    private final int width;
    private final int height;
    private final int bitrate;

    private QualityLevel(Builder builder) {
        this.label = builder.label;
        this.width = builder.width;
        this.height = builder.height;
        this.bitrate = builder.bitrate;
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

    public static class Builder {
        private String label;
        private int width;
        private int height;
        private int bitrate;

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

        public QualityLevel build() {
            return new QualityLevel(this);
        }
    }
}
