// Stands in for ExoPlayer 2.18's Cache: only handed to the download manager.
package com.google.android.exoplayer2.upstream.cache;

/**
 * Declares none of ExoPlayer's cache methods, so nothing is read or written.
 */
public interface Cache {
}
