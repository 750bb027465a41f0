// Stands in for ExoPlayer 2.18's DefaultDataSourceFactory: a data source factory for local and remote files.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    /**
     * Ignores the context and builds no data sources, unlike ExoPlayer's factory.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
