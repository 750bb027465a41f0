package app.navigation;

/**
 * Plays the playlist entry at an index.
 */
public interface PlaylistNavigator {

    void playAt(int index);
}
