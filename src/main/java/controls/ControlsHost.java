/*
 * Tracks the current player, its latest video size and the last playback error, and drives its own
 * visibility from player events: onStarted and onError show it, while hide and onPlayerReleased
 * hide it. error is cleared on start, on reset and on playing, so it holds only the failure since
 * the last of those.
 */
package controls;

import android.content.Context;
import android.widget.FrameLayout;

import app.engine.ExoPlayerAdapter;
import app.player2.PlayerController;
import app.player3.PlayerManager;

import com.google.android.exoplayer2.video.VideoSize;

import lifecycle.ControlCallbacks;

/**
 * The native player's view: shown while a player loads, hidden once it plays, shown again with
 * the error when playback fails. It keeps the player it shows and that player's video size.
 */
public class ControlsHost extends FrameLayout implements PlayerController.Listener, PlayerManager.PlaybackHost, UiControls, UiVisibility, ControlCallbacks {
    /**
     * Points back at this view, so error callbacks handed this field reach onError here.
     */
    public final ControlCallbacks errorHandler = this;
    public ExoPlayerAdapter player;
    public VideoSize videoSize;
    public Exception error;
    /** Set when a player starts for a source that plays by itself: its view stays up when it goes. */
    public boolean keepControls;

    public ControlsHost(Context context) {
        super(context);
    }

    @Override
    public void setKeepControls(boolean keepControls) {
        this.keepControls = keepControls;
    }

    @Override
    public void setPlayer(ExoPlayerAdapter player) {
        this.player = player;
    }

    @Override
    public void onStarted() {
        error = null;
        setVisibility(VISIBLE);
    }

    @Override
    public void onPlaybackStarted() {
        // A new playback drops the previous video's size until onVideoSize reports again.
        videoSize = null;
    }

    @Override
    public void onVideoSize(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void onPlayerReleased(boolean hostReleased) {
        // With hostReleased false and keepControls true the view stays up; every other combination
        // hides it.
        if (hostReleased || !keepControls) {
            hide();
        }
    }

    /** The protected video goes with its player: the view lets go of it. */
    @Override
    public void releaseDrm() {
        player = null;
    }

    @Override
    public void reset() {
        error = null;
    }

    public void onPlaying() {
        error = null;
    }

    @Override
    public void onError(Exception exception) {
        error = exception;
        setVisibility(VISIBLE);
    }
}
