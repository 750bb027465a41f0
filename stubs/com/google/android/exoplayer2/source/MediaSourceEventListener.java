// Stands in for ExoPlayer 2.18's MediaSourceEventListener: sources load nothing here, so it is never called.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
