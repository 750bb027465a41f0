package app.player;

/**
 * Marker of the playback state tracker.
 */
public interface PlaybackListener {
}
