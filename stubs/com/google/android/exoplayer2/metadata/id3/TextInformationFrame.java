// Stands in for ExoPlayer 2.18's TextInformationFrame: an ID3 text frame metadata entry.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class TextInformationFrame implements Metadata.Entry {
    public final String id;
    public final String value;

    public TextInformationFrame(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
