/*
 * create builds an HTTP factory that carries the user agent, the redirect choice, and the headers
 * and meter when they are given. AssetFactory keeps the app's AssetManager for reading assets.
 */
package datasource;

import android.content.Context;
import android.content.res.AssetManager;

import app.player3.UserAgents;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

/**
 * Where the native player reads media: over HTTP with the item's headers, or from the app's assets.
 */
public final class DataSourceFactories {
    /**
     * The meter, when given, measures what the factory's sources transfer.
     */
    public static DataSource.Factory create(Context context, Map<String, String> headers, DefaultBandwidthMeter meter, boolean allowCrossProtocolRedirects) {
        // A null meter leaves the factory with no transfer listener, so nothing is measured.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent(UserAgents.getUserAgent(context))
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects).setTransferListener(meter);
        // With null headers the factory sends no extra request properties.
        if (headers != null) {
            factory.setDefaultRequestProperties(headers);
        }
        return factory;
    }

    /** Reads asset:/// URLs from the app's assets. */
    public static final class AssetFactory implements DataSource.Factory {
        public final AssetManager assets;

        public AssetFactory(Context context) {
            // Taken once at construction; the context itself is not kept.
            assets = context.getAssets();
        }
    }
}
