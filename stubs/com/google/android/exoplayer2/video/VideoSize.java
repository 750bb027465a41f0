// Stands in for ExoPlayer 2.18's VideoSize: a value type for the video's size in pixels.
package com.google.android.exoplayer2.video;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
