package app.engine;

import app.player3.PlayerEventRelay;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/**
 * Wraps one ExoPlayer. Track types are numbered 0 video, 1 audio, 2 text; within a type, tracks
 * are numbered across the player's groups of that type, in order.
 */
public class ExoPlayerAdapter implements PlayerAdapter {

    public final ExoPlayer exoPlayer;
    public int selectedAudioTrack;

    public ExoPlayerAdapter(ExoPlayer exoPlayer, PlayerEventRelay events, DefaultTrackSelector trackSelector) {
        this.exoPlayer = exoPlayer;
    }

    private static int trackType(int type) {
        return type == 0 ? C.TRACK_TYPE_VIDEO : type == 1 ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT;
    }

    /**
     * Pins one track of the type; a negative index lets the player choose again (video, audio) or
     * turns the type off (text).
     */
    public void selectTrack(int type, int index) {
        int trackType = trackType(type);
        TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon()
                .clearOverridesOfType(trackType).setTrackTypeDisabled(trackType, type == 2 && index < 0);
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) {
                continue;
            }
            if (index >= 0 && index < group.length) {
                builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index));
                break;
            }
            index -= group.length;
        }
        exoPlayer.setTrackSelectionParameters(builder.build());
    }

    /**
     * The number of the first selected track of the type, or -1.
     */
    public int getSelectedTrack(int type) {
        int number = 0;
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == trackType(type) && i < group.length; i++, number++) {
                if (group.isTrackSelected(i)) {
                    return number;
                }
            }
        }
        return -1;
    }
}
