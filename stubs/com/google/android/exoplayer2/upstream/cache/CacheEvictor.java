// Stands in for ExoPlayer 2.18's CacheEvictor: decides which cached spans to drop.
package com.google.android.exoplayer2.upstream.cache;

/**
 * Declares none of ExoPlayer's evictor callbacks, so nothing is ever evicted.
 */
public interface CacheEvictor {
}
