// Stands in for ExoPlayer 2.18's CacheDataSource: only its factory, which keeps the cache it reads and the upstream it fills from (null: read-only).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSource {
    private CacheDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public Cache cache;
        public DataSource.Factory upstreamFactory;

        /**
         * Only stored: no data source is ever built from it, unlike ExoPlayer's factory.
         */
        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }
    }
}
