// Stands in for ExoPlayer 2.18's StreamKey: names one stream of a download; only carried from a request to a media item.
package com.google.android.exoplayer2.offline;

/**
 * Holds no indices; ExoPlayer's names period, group and stream.
 */
public final class StreamKey {
}
