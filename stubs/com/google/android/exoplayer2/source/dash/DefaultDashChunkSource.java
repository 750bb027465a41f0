// Stands in for ExoPlayer 2.18's DefaultDashChunkSource: only its factory, handed to a DASH source.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    public static final class Factory {
        /**
         * Ignores its data source factory.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
