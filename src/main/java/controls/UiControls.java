/*
 * Implemented by ControlsHost; setVisibility matches View's own signature, so a View subclass
 * satisfies it without extra code.
 */
package controls;

import app.engine.ExoPlayerAdapter;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * What the player manager tells the native player's view as a player comes and plays.
 */
public interface UiControls {
    void setKeepControls(boolean keepControls);

    void setPlayer(ExoPlayerAdapter player);

    void onStarted();

    void onPlaybackStarted();

    void setVisibility(int visibility);

    void onVideoSize(VideoSize videoSize);

    void hide();
}
