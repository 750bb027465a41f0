package defaults;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import manager.DownloadComponents;

/**
 * The native player's defaults: licences over plain HTTP, downloads read from their cache only,
 * and the engine's own renderers.
 */
public final class PlayerDefaults {
    public static DataSource.Factory drmHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory();
    }

    /** The cache the downloads under this key went into; nothing is fetched. */
    public static DataSource.Factory offlineDataSourceFactory(Context context, String key) {
        return new CacheDataSource.Factory().setCache(DownloadComponents.getCache(context, key)).setUpstreamDataSourceFactory(null);
    }

    public static RenderersFactory renderersFactory(Context context) {
        return new DefaultRenderersFactory(context);
    }
}
