// Stands in for ExoPlayer 2.18's LoadControl: only passed to the player's builder.
package com.google.android.exoplayer2;

public interface LoadControl {
}
