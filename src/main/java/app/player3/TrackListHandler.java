package app.player3;

/**
 * Keeps the track lists sent to the page (AudioTrackManager).
 */
public interface TrackListHandler {
}
