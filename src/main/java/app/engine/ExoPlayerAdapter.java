/*
 * Wraps one ExoPlayer for the controls. Playback calls go straight through to it, while track
 * calls turn a type number and a flat track number into ExoPlayer's track groups. getFormats,
 * selectTrack and getSelectedTrack all walk getCurrentTracks in the same group order, so a number
 * from one of them means the same track in the others as long as the tracks don't change in
 * between.
 */
package app.engine;

import app.player3.PlayerEventRelay;

import app.player3.PlayerEventSource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one ExoPlayer. Track types are numbered 0 video, 1 audio, 2 text; within a type, tracks
 * are numbered across the player's groups of that type, in order.
 */
public class ExoPlayerAdapter implements PlayerAdapter {

    public final ExoPlayer exoPlayer;
    public int selectedAudioTrack;
    /** The position in the quality list of the video track playing now. */
    public int currentQualityIndex;
    private final PlayerEventRelay events;

    public ExoPlayerAdapter(ExoPlayer exoPlayer, PlayerEventRelay events, DefaultTrackSelector trackSelector) {
        this.exoPlayer = exoPlayer;
        this.events = events;
    }

    /** Where this player's events are heard (a PlayerEventRelay). */
    public PlayerEventSource getListeners() {
        return events;
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    /** In milliseconds; -1 while unknown. */
    public long getDuration() {
        long duration = exoPlayer.getDuration();
        // ExoPlayer reports an unknown duration as C.TIME_UNSET; mapping it to -1 gives callers a
        // single value to check.
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    public boolean isReady() {
        return exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    /** Prepares a player that isn't; whether it plays stays with playWhenReady. */
    public void play() {
        // Only an idle player is prepared, so calling play while the player is buffering or ready
        // does nothing.
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
    }

    public void release() {
        exoPlayer.release();
    }

    /** Loads the source again from the default position, as after falling behind a live window. */
    public void reloadSource() {
        // Seeking first makes prepare load from the default position, which for a live stream is
        // the live edge.
        exoPlayer.seekToDefaultPosition();
        exoPlayer.prepare();
    }

    /** Every format of the type (0 video, 1 audio, 2 text), numbered as selectTrack numbers them. */
    public List<Format> getFormats(int type) {
        ArrayList<Format> formats = new ArrayList<>();
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            // The type test sits in the loop condition, so groups of other types add nothing; for
            // example, video groups of 3 and 2 tracks give formats numbered 0 to 4.
            for (int i = 0; group.getType() == trackType(type) && i < group.length; i++) {
                formats.add(group.getTrackFormat(i));
            }
        }
        return formats;
    }

    /** No text track shows until one is selected and shown. */
    public void resetSubtitles() {
        selectTrack(2, -1);
    }

    public void showSubtitles() {
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).build());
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
            // Walking the groups, index drops by each group's size until it falls inside one, so
            // index 4 over video groups of 3 and 2 becomes track 1 of the second group. An index
            // past the last track pins nothing.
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
            // number counts only tracks of the requested type, which matches the numbering of
            // getFormats.
            for (int i = 0; group.getType() == trackType(type) && i < group.length; i++, number++) {
                if (group.isTrackSelected(i)) {
                    return number;
                }
            }
        }
        return -1;
    }
}
