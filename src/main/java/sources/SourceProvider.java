/*
 * Built from a data source factory, a storage directory and a network client.
 */
package sources;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;

import network.NetworkClient;

public final class SourceProvider {

    public SourceProvider(DataSource.Factory dataSourceFactory, File storage, NetworkClient client) {
    }
}
