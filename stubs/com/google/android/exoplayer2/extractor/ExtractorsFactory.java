// Stands in for ExoPlayer 2.18's ExtractorsFactory: makes the extractors a progressive source reads its media with.
package com.google.android.exoplayer2.extractor;

/**
 * Declares no methods; ExoPlayer's creates the extractors.
 */
public interface ExtractorsFactory {
}
