/*
 * The constructor takes a storage directory, data source factory, network client, source provider,
 * download manager, HTTP source factory and network config; the class has no fields.
 */
package cache;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;

import http.HttpSourceFactory;
import network.NetworkClient;
import network.NetworkConfig;
import sources.SourceProvider;

public final class CacheController {

    public CacheController(File storage, DataSource.Factory dataSourceFactory, NetworkClient client, SourceProvider sources,
                           DownloadManager downloadManager, HttpSourceFactory httpSourceFactory, NetworkConfig config) {
    }
}
