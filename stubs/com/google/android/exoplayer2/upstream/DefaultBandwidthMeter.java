// Stands in for ExoPlayer 2.18's DefaultBandwidthMeter: nothing is transferred, so nothing is measured.
package com.google.android.exoplayer2.upstream;

/**
 * Unlike ExoPlayer's meter, it gives no bandwidth estimate and is only a transfer listener.
 */
public final class DefaultBandwidthMeter implements TransferListener {
}
