// Stands in for ExoPlayer 2.18's SingleSampleMediaSource: one side-loaded subtitle file as a source.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SingleSampleMediaSource extends BaseMediaSource {
    public final String trackId;
    public final MediaItem.SubtitleConfiguration subtitleConfiguration;

    private SingleSampleMediaSource(String trackId, MediaItem.SubtitleConfiguration subtitleConfiguration) {
        super(new MediaItem.Builder().setUri(subtitleConfiguration.uri).build());
        this.trackId = trackId;
        this.subtitleConfiguration = subtitleConfiguration;
    }

    public static final class Factory {
        private String trackId;

        /**
         * The data source factory is ignored; ExoPlayer reads the subtitle through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setTrackId(String trackId) {
            this.trackId = trackId;
            return this;
        }

        /**
         * Ignores the duration, which ExoPlayer's source reports in its timeline.
         */
        public SingleSampleMediaSource createMediaSource(MediaItem.SubtitleConfiguration subtitleConfiguration, long durationUs) {
            return new SingleSampleMediaSource(trackId, subtitleConfiguration);
        }
    }
}
