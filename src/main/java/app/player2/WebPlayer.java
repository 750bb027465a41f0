package app.player2;

/**
 * A player the page drives: the native provider, or the bridge that hands the page's calls to it.
 */
public interface WebPlayer {
    void setSubtitlesTrack(int index);
}
