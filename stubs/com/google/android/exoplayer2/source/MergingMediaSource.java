// Stands in for ExoPlayer 2.18's MergingMediaSource: plays several sources together; its media item is the first one's.
package com.google.android.exoplayer2.source;

public final class MergingMediaSource extends BaseMediaSource {
    public final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        // An empty array throws here; ExoPlayer uses a placeholder item.
        super(mediaSources[0].getMediaItem());
        this.mediaSources = mediaSources;
    }
}
