/*
 * Starts as Tracks.EMPTY rather than null and is replaced by assignment.
 */
package tracks;

import com.google.android.exoplayer2.Tracks;

/**
 * The tracks of the native player's current source, as the player last reported them.
 */
public class TrackProvider {
    public Tracks tracks = Tracks.EMPTY;
}
