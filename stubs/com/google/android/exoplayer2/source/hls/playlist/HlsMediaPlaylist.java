// Stands in for ExoPlayer 2.18's HlsMediaPlaylist: a value type; hasEndTag means the playlist is complete (not live).
package com.google.android.exoplayer2.source.hls.playlist;

public final class HlsMediaPlaylist {
    public final boolean hasEndTag;

    public HlsMediaPlaylist(boolean hasEndTag) {
        this.hasEndTag = hasEndTag;
    }
}
