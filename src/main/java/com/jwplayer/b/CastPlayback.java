/*
 * Holds the remote player of a cast session, if there is one, and the field's presence is itself
 * the session flag.
 */
package com.jwplayer.b;

/**
 * The cast session gate: isActive() tells whether one is running, and remotePlayer is the player on
 * the cast device that playback rate and the native selections are mirrored to.
 */
public class CastPlayback {
    public RemotePlayer remotePlayer;

    public boolean isActive() {
        // A session counts as running exactly while remotePlayer is non-null, so assigning null
        // ends it for every caller.
        return remotePlayer != null;
    }

    public interface RemotePlayer {
        void setPlaybackRate(float rate);

        void setSubtitlesTrack(int track);

        /** What the page's setup is told of the cast session; none by default. */
        default org.json.JSONObject getBundleInfo() {
            return null;
        }
    }
}
