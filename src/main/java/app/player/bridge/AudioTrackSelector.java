/*
 * Switches the web player's audio track by sending a setCurrentAudioTrack script call through the
 * bridge, after checking the index against the track list in the shared playback state.
 */
package app.player.bridge;

import app.player.PlaybackStateTracker;

import com.onesignal.m0_2;

import java.util.List;

public final class AudioTrackSelector {

    private final m0_2 bridge;
    private final PlaybackStateTracker playerState;

    public AudioTrackSelector(m0_2 bridge, PlaybackStateTracker playerState) {
        this.bridge = bridge;
        this.playerState = playerState;
    }

    public final void selectAudioTrack(int id) {
        if (id >= 0) {
            List<?> tracks = playerState.audioTracks;

            // A null list or an index past the end sends nothing; with three tracks only ids 0 to
            // 2 get through.
            if (tracks != null && id < tracks.size()) {
                String command = String.format("setCurrentAudioTrack(%s);", id);
                bridge.f(String.format("playerInstance.%s", command), true, true);
            }
        }
    }
}
