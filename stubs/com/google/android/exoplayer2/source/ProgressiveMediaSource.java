// Stands in for ExoPlayer 2.18's ProgressiveMediaSource: a plain media file as a source; it keeps where it would read from and its DRM.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource extends BaseMediaSource {
    public final DataSource.Factory dataSourceFactory;
    public final DrmSessionManagerProvider drmSessionManagerProvider;

    private ProgressiveMediaSource(MediaItem mediaItem, Factory factory) {
        super(mediaItem);
        dataSourceFactory = factory.dataSourceFactory;
        drmSessionManagerProvider = factory.drmSessionManagerProvider;
    }

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        /**
         * Null until set, where ExoPlayer's factory starts with a
         * DefaultDrmSessionManagerProvider.
         */
        private DrmSessionManagerProvider drmSessionManagerProvider;

        /**
         * Ignores the extractors factory, which ExoPlayer's keeps for parsing the media.
         */
        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            this.drmSessionManagerProvider = drmSessionManagerProvider;
            return this;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, this);
        }
    }
}
