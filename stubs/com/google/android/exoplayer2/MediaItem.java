// Stands in for ExoPlayer 2.18's MediaItem: a value type describing what to play, with its builders.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Has no equals here, so items compare by identity, while ExoPlayer's MediaItem compares by value.
 */
public final class MediaItem {
    public final String mediaId;
    public final Uri uri;
    public final String mimeType;
    public final Object tag;
    public final String customCacheKey;
    public final List<StreamKey> streamKeys;
    public final MediaMetadata mediaMetadata;
    public final DrmConfiguration drmConfiguration;

    private MediaItem(Builder b) {
        mediaId = b.mediaId != null ? b.mediaId : "";
        uri = b.uri;
        mimeType = b.mimeType;
        tag = b.tag;
        customCacheKey = b.customCacheKey;
        streamKeys = b.streamKeys;
        // Metadata that was never set stays null here, while ExoPlayer's builder uses
        // MediaMetadata.EMPTY.
        mediaMetadata = b.mediaMetadata;
        drmConfiguration = b.drmConfiguration;
    }

    public static final class Builder {
        private String mediaId;
        private Uri uri;
        private String mimeType;
        private Object tag;
        private String customCacheKey;
        private List<StreamKey> streamKeys = Collections.emptyList();
        private MediaMetadata mediaMetadata;
        private DrmConfiguration drmConfiguration;

        public Builder setMediaId(String mediaId) { this.mediaId = mediaId; return this; }
        public Builder setUri(String uri) { return setUri(uri == null ? null : Uri.parse(uri)); }
        public Builder setUri(Uri uri) { this.uri = uri; return this; }
        public Builder setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
        public Builder setTag(Object tag) { this.tag = tag; return this; }
        public Builder setCustomCacheKey(String customCacheKey) { this.customCacheKey = customCacheKey; return this; }
        /**
         * The list is kept as given, null included, while ExoPlayer copies it into an unmodifiable
         * list and turns null into an empty one.
         */
        public Builder setStreamKeys(List<StreamKey> streamKeys) { this.streamKeys = streamKeys; return this; }
        public Builder setMediaMetadata(MediaMetadata mediaMetadata) { this.mediaMetadata = mediaMetadata; return this; }
        public Builder setDrmConfiguration(DrmConfiguration drmConfiguration) { this.drmConfiguration = drmConfiguration; return this; }

        public MediaItem build() {
            return new MediaItem(this);
        }
    }

    public static final class DrmConfiguration {
        public final UUID scheme;
        public final Uri licenseUri;
        private final byte[] keySetId;

        private DrmConfiguration(Builder b) {
            scheme = b.scheme;
            licenseUri = b.licenseUri;
            keySetId = b.keySetId;
        }

        public byte[] getKeySetId() {
            // The same array is shared when set and when read here, while ExoPlayer copies it both
            // times.
            return keySetId;
        }

        public static final class Builder {
            private final UUID scheme;
            private Uri licenseUri;
            private byte[] keySetId;

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }

            public Builder setLicenseUri(String licenseUri) {
                this.licenseUri = licenseUri == null ? null : Uri.parse(licenseUri);
                return this;
            }

            public Builder setKeySetId(byte[] keySetId) {
                this.keySetId = keySetId;
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(this);
            }
        }
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;
        public final String label;

        private SubtitleConfiguration(Builder b) {
            uri = b.uri;
            mimeType = b.mimeType;
            language = b.language;
            selectionFlags = b.selectionFlags;
            label = b.label;
        }

        public static final class Builder {
            private final Uri uri;
            private String mimeType;
            private String language;
            private int selectionFlags;
            private String label;

            public Builder(Uri uri) {
                this.uri = uri;
            }

            public Builder setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
            public Builder setLanguage(String language) { this.language = language; return this; }
            public Builder setSelectionFlags(int selectionFlags) { this.selectionFlags = selectionFlags; return this; }
            public Builder setLabel(String label) { this.label = label; return this; }

            public SubtitleConfiguration build() {
                return new SubtitleConfiguration(this);
            }
        }
    }
}
