/*
 * Single callback receiving ExoPlayer PlaybackParameters; not a bus EventListener type.
 */
package listeners;

import com.google.android.exoplayer2.PlaybackParameters;

public interface PlaybackParametersListener {

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

}
