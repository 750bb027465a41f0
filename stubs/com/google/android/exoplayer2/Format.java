// Stands in for ExoPlayer 2.18's Format: a value type describing one track.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Has no equals here, so formats compare by identity, while ExoPlayer's Format compares its
 * fields.
 */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String label;
    public final String language;
    public final String codecs;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final int averageBitrate;
    public final int peakBitrate;
    public final int sampleRate;
    public final int roleFlags;
    public final Metadata metadata;

    private Format(Builder b) {
        id = b.id;
        label = b.label;
        language = b.language;
        codecs = b.codecs;
        sampleMimeType = b.sampleMimeType;
        width = b.width;
        height = b.height;
        averageBitrate = b.averageBitrate;
        peakBitrate = b.peakBitrate;
        sampleRate = b.sampleRate;
        roleFlags = b.roleFlags;
        metadata = b.metadata;
    }

    public static final class Builder {
        private String id;
        private String label;
        private String language;
        private String codecs;
        private String sampleMimeType;
        private int width = NO_VALUE;
        private int height = NO_VALUE;
        private int averageBitrate = NO_VALUE;
        private int peakBitrate = NO_VALUE;
        private int sampleRate = NO_VALUE;
        private int roleFlags;
        private Metadata metadata;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setLanguage(String language) { this.language = language; return this; }
        public Builder setCodecs(String codecs) { this.codecs = codecs; return this; }
        public Builder setSampleMimeType(String sampleMimeType) { this.sampleMimeType = sampleMimeType; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setAverageBitrate(int averageBitrate) { this.averageBitrate = averageBitrate; return this; }
        public Builder setPeakBitrate(int peakBitrate) { this.peakBitrate = peakBitrate; return this; }
        public Builder setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
        public Builder setRoleFlags(int roleFlags) { this.roleFlags = roleFlags; return this; }
        public Builder setMetadata(Metadata metadata) { this.metadata = metadata; return this; }

        public Format build() {
            return new Format(this);
        }
    }
}
