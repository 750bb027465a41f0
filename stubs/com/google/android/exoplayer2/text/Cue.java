// Stands in for ExoPlayer 2.18's Cue: a value type for one subtitle cue; a plain text cue has every layout value unset.
package com.google.android.exoplayer2.text;

import android.text.Layout;

public final class Cue {
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;
    public static final int TYPE_UNSET = Integer.MIN_VALUE;

    public final CharSequence text;
    public final Layout.Alignment textAlignment = null;
    public final Layout.Alignment multiRowAlignment = null;
    public final float line = DIMEN_UNSET;
    public final int lineType = TYPE_UNSET;
    public final int lineAnchor = TYPE_UNSET;
    public final float position = DIMEN_UNSET;
    public final int positionAnchor = TYPE_UNSET;
    public final float size = DIMEN_UNSET;
    public final boolean windowColorSet = false;
    public final int windowColor = 0xFF000000;
    public final int textSizeType = TYPE_UNSET;
    public final float textSize = DIMEN_UNSET;
    public final int verticalType = TYPE_UNSET;
    public final float shearDegrees = 0f;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
