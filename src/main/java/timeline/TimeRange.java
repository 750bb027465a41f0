/*
 * Holds end and default position, fixed at construction. start stays mutable and is zero until
 * set.
 */
package timeline;

/**
 * The seekable window of the current item, in seconds.
 */
public final class TimeRange {

    public final long end;
    public final long defaultPosition;
    /** Where the window starts; the control bar counts a position before it as not seekable. */
    public long start;

    public TimeRange(final long end, final long defaultPosition) {
        this.end = end;
        this.defaultPosition = defaultPosition;
    }

}
