// Stands in for ExoPlayer 2.18's DownloadManager: fetches nothing; an added request is listed as a completed download and its listeners told; release() only marks it released.
package com.google.android.exoplayer2.offline;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DownloadManager {
    private boolean released;
    private final List<Download> downloads = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache, DataSource.Factory upstreamFactory, Executor executor) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Lists completed downloads too, unlike ExoPlayer, which leaves out completed and failed ones.
     */
    public List<Download> getCurrentDownloads() {
        return new ArrayList<>(downloads);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addDownload(DownloadRequest request) {
        // Completes at once and tells listeners synchronously; ExoPlayer queues it and reports
        // changes as it runs.
        Download download = new Download(request, Download.STATE_COMPLETED);
        downloads.add(download);
        for (Listener listener : listeners) {
            listener.onDownloadChanged(this, download, null);
        }
    }

    public interface Listener {
        void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException);
    }
}
