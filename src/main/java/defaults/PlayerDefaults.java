/*
 * Static helpers that build new factories for the native player on each call, with nothing cached
 * between calls.
 */
package defaults;

import android.content.Context;

import app.player3.UserAgents;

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
        // No user agent or headers are set, so licence requests use the library defaults.
        return new DefaultHttpDataSource.Factory();
    }

    /** The cache the item's download went into (the registry's, under the user agent); nothing is fetched. */
    public static DataSource.Factory offlineDataSourceFactory(Context context, String mediaId) {
        // Reading a range that is not in the cache then fails instead of downloading it.
        return new CacheDataSource.Factory().setCache(DownloadComponents.getCache(context, UserAgents.getUserAgent(context)))
                .setUpstreamDataSourceFactory(null);
    }

    public static RenderersFactory renderersFactory(Context context) {
        // Uses the library's default renderers for this context, with extension renderers left
        // off.
        return new DefaultRenderersFactory(context);
    }
}
