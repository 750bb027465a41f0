// Stands in for ExoPlayer 2.18's TrackGroup: the tracks of one type that a source offers as one group.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;
    public final int type;
    private final Format[] formats;

    /**
     * Takes the type directly; ExoPlayer's derives it from the formats and rejects an empty group.
     */
    public TrackGroup(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
