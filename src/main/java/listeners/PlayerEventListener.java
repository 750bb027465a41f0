package listeners;

import com.google.android.exoplayer2.video.VideoSize;

public interface PlayerEventListener {

    void onPlayerError(Exception error);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onRenderedFirstFrame();

    void onVideoSizeChanged(VideoSize videoSize);

}
