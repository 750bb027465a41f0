// Stands in for ExoPlayer 2.18's DefaultTrackSelector: handed to the player's builder; the player itself holds the selected tracks.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    /**
     * Ignores the context; ExoPlayer's selector builds its default parameters from it.
     */
    public DefaultTrackSelector(Context context) {
    }
}
