// Stands in for ExoPlayer 2.18's DownloadManager: downloads nothing; release() only marks it released.
package com.google.android.exoplayer2.offline;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.concurrent.Executor;

public final class DownloadManager {
    private boolean released;

    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache, DataSource.Factory upstreamFactory, Executor executor) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
