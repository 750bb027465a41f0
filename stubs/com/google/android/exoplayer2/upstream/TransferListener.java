// Stands in for ExoPlayer 2.18's TransferListener: told of a data source's transfers (none happen here).
package com.google.android.exoplayer2.upstream;

/**
 * Declares none of ExoPlayer's transfer callbacks, so no listener is ever told anything.
 */
public interface TransferListener {
}
