// Stands in for ExoPlayer 2.18's BaseMediaSource: holds a source's media item; nothing is loaded, so no load event is ever sent.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;

public abstract class BaseMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    protected BaseMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
    }
}
