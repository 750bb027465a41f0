// Stands in for ExoPlayer 2.18's DefaultDrmSessionManagerProvider: gives a session manager without a callback; no licence is fetched here.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDrmSessionManagerProvider implements DrmSessionManagerProvider {
    /**
     * Ignored here; ExoPlayer fetches licences through this factory.
     */
    public void setDrmHttpDataSourceFactory(DataSource.Factory drmHttpDataSourceFactory) {
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return new DefaultDrmSessionManager.Builder().build(null);
    }
}
