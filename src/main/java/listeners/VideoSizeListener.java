/*
 * Not a bus EventListener; receives each new ExoPlayer VideoSize through one method.
 */
package listeners;

import com.google.android.exoplayer2.video.VideoSize;

public interface VideoSizeListener {

    void onVideoSizeChanged(VideoSize videoSize);

}
