// Stands in for ExoPlayer 2.18's DefaultRenderersFactory: the engine's own renderers, only passed to the player's builder.
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory implements RenderersFactory {
    /**
     * The context is dropped here, while DefaultRenderersFactory uses it to build the renderers.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
