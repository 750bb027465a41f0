/*
 * Holds one public, settable AudioTrackManager reference, null until assigned.
 */
package reporting;

import app.player3.AudioTrackManager;

/**
 * Holds the track lists of the native provider's current player.
 */
public class TrackReporter {
    public AudioTrackManager trackManager;
}
