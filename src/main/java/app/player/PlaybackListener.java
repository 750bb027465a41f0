package app.player;

/**
 * Marks PlaybackStateTracker as a reader of the playback buses.
 */
public interface PlaybackListener {
}
