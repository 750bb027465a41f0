// Stands in for ExoPlayer 2.18's DefaultSsChunkSource: only its factory, handed to a SmoothStreaming source.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {
        /**
         * Ignores its data source factory.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
