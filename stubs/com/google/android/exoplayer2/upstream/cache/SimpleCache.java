// Stands in for ExoPlayer 2.18's SimpleCache: a cache kept in one folder; caches nothing here.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

public final class SimpleCache implements Cache {
    /**
     * The arguments are ignored: unlike ExoPlayer, no folder is created or locked.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    }
}
