// Stands in for ExoPlayer 2.18's RenderersFactory: only passed to the player's builder.
package com.google.android.exoplayer2;

/**
 * Declares no methods, unlike ExoPlayer's, which creates the player's renderers.
 */
public interface RenderersFactory {
}
