// Stands in for ExoPlayer 2.18's Download: a value type pairing a request with its state.
package com.google.android.exoplayer2.offline;

public final class Download {
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    public final DownloadRequest request;
    public final int state;

    /**
     * Takes only request and state; ExoPlayer's also tracks times, bytes and failure.
     */
    public Download(DownloadRequest request, int state) {
        this.request = request;
        this.state = state;
    }
}
