/*
 * Extends FeedItem with public, mutable fields the native player reads directly, plus a nested
 * immutable Widevine holder. getTracks exposes the inherited tracks list as a raw List.
 */
package media;

import drm.LicenseDrmCallback;

import java.util.List;
import java.util.Map;

import playlist.FeedItem;

/**
 * A playlist item as the native player plays it: its id, request headers, sources and DRM (a
 * licence callback handed in by the app, or a Widevine licence URL and offline key set).
 */
public class MediaItemInfo extends FeedItem {
    public String mediaId;
    public Map<String, String> httpHeaders;
    public LicenseDrmCallback drm;
    public List<TrackInfo> sources;
    public Widevine widevine;

    public List getTracks() {
        return tracks;
    }

    public static final class Widevine {
        private final String licenseUrl;
        private final byte[] keySetId;

        public Widevine(String licenseUrl, byte[] keySetId) {
            this.licenseUrl = licenseUrl;
            this.keySetId = keySetId;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public byte[] getKeySetId() {
            // Returns the stored array itself, so changes a caller makes to it show up in this
            // object.
            return keySetId;
        }
    }
}
