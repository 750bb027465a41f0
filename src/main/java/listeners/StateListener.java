/*
 * Not a bus EventListener; receives the play-when-ready flag and an integer playback state.
 */
package listeners;

public interface StateListener {

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

}
