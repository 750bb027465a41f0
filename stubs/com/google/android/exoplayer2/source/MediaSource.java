// Stands in for ExoPlayer 2.18's MediaSource: the media a player is given; nothing is loaded from it.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    /** A factory the player's builder is given. */
    interface Factory {
    }
}
