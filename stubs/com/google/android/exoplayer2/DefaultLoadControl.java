// Stands in for ExoPlayer 2.18's DefaultLoadControl: the engine's default buffering, only passed to the player's builder.
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {
}
