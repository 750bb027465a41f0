// Stands in for ExoPlayer 2.18's DefaultMediaSourceFactory: handed to the player's builder; nothing is built from it here.
package com.google.android.exoplayer2.source;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {
    public DefaultMediaSourceFactory(Context context) {
    }

    /**
     * Both setters ignore their argument; ExoPlayer's factory uses them when building sources.
     */
    public DefaultMediaSourceFactory setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        return this;
    }

    public DefaultMediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        return this;
    }
}
