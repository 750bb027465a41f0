/*
 * Lazily builds process-wide offline-download pieces behind static getters: a single database
 * provider, one SimpleCache per key in a folder under the app's files directory, and one shared
 * HTTP data source factory. getCache calls getDatabaseProvider, so every cache shares the same
 * database. Both lazy getters lock on the class, so concurrent first calls still create each
 * object only once.
 */
package manager;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The parts of the offline stack that are made once per process: one database, one download
 * cache per key (a folder may hold only one cache), one upstream factory.
 */
public final class DownloadComponents {
    /**
     * Null until the first getDatabaseProvider call; read and written only under the class lock.
     */
    private static DatabaseProvider databaseProvider;
    /**
     * No code here removes entries, so each cache lives for the rest of the process once made.
     */
    private static final Map<String, Cache> caches = new HashMap<>();
    private static final DataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            // The application context is kept instead of the one passed in, so the provider holds
            // no shorter-lived context.
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }

    public static synchronized Cache getCache(Context context, String key) {
        Cache cache = caches.get(key);
        if (cache == null) {
            // Uri.encode escapes characters such as '/', so every key maps to one folder directly
            // under the storage folder; key "a/b" becomes folder "a%2Fb".
            File folder = new File(getStorage(context), Uri.encode(key));
            // NoOpCacheEvictor never evicts, so downloaded data stays until removed by other
            // means.
            cache = new SimpleCache(folder, new NoOpCacheEvictor(), getDatabaseProvider(context));
            caches.put(key, cache);
        }
        return cache;
    }

    public static DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    /**
     * Only builds a path and touches no shared state, so it needs no lock.
     */
    public static File getStorage(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }
}
