// Stands in for ExoPlayer 2.18's DefaultExtractorsFactory: nothing is extracted, so its setting changes nothing.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Ignores the flag; ExoPlayer's stores it for seeking.
     */
    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        return this;
    }
}
