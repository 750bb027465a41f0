/*
 * Immutable value object for one displayed cue: fifteen public final fields, each set once by the
 * single constructor in parameter order, with no validation or defaults. Readers take the fields
 * directly, since there are no getters, and the coded int fields are kept exactly as given.
 */
package media;

import android.text.Layout;

/**
 * A copy of one cue the native player shows, for the caption buses.
 */
public final class CaptionCue {
    /**
     * Holds the very CharSequence passed in, so any styling spans it carries are kept, and a
     * mutable one changes here too.
     */
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;
    public final float shearDegrees;

    /**
     * Arguments are positional and many share a type (six ints, five floats), so swapping two
     * compiles silently; callers must keep the field order.
     */
    public CaptionCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, boolean windowColorSet, int windowColor, int textSizeType, float textSize, int verticalType, float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }
}
