// Stands in for ExoPlayer 2.18's DataSource: only its factory type, handed to sources; nothing is read here.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    /**
     * Unlike ExoPlayer's factory, it has no createDataSource, so nothing can be opened.
     */
    interface Factory {
    }
}
