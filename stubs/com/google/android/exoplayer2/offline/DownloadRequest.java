// Stands in for ExoPlayer 2.18's DownloadRequest: a value type describing what a download holds.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.util.List;

public final class DownloadRequest {
    public final String id;
    public final Uri uri;
    public final String mimeType;
    public final List<StreamKey> streamKeys;
    public final byte[] keySetId;
    public final String customCacheKey;

    /**
     * Public here; ExoPlayer builds requests with DownloadRequest.Builder.
     */
    public DownloadRequest(String id, Uri uri, String mimeType, List<StreamKey> streamKeys, byte[] keySetId, String customCacheKey) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.keySetId = keySetId;
        this.customCacheKey = customCacheKey;
    }
}
