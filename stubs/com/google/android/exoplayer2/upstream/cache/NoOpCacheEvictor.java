// Stands in for ExoPlayer 2.18's NoOpCacheEvictor: keeps every cached span.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
