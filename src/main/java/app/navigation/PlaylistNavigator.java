/*
 * One call that takes the index of the item to play and returns nothing.
 */
package app.navigation;

/**
 * Plays an item of the playlist.
 */
public interface PlaylistNavigator {
    void playAt(int index);
}
