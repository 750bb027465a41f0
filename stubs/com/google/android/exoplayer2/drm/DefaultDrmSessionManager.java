// Stands in for ExoPlayer 2.18's DefaultDrmSessionManager: holds the callback that licence requests would go through.
package com.google.android.exoplayer2.drm;

public final class DefaultDrmSessionManager implements DrmSessionManager {
    /**
     * Public here; ExoPlayer keeps the callback private.
     */
    public final MediaDrmCallback callback;

    private DefaultDrmSessionManager(MediaDrmCallback callback) {
        this.callback = callback;
    }

    public static final class Builder {
        public DefaultDrmSessionManager build(MediaDrmCallback callback) {
            return new DefaultDrmSessionManager(callback);
        }
    }
}
