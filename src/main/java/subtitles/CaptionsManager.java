package subtitles;

import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;

/**
 * The caption list offered to the page: position 0 is "off", position i the player's text track
 * i - 1.
 */
public class CaptionsManager {
    public PlayerAdapter player;
    public int currentIndex;
    public int selectedIndex = -1;

    public void selectTrack(int index) {
        currentIndex = index;
        selectedIndex = index - 1;
        ((ExoPlayerAdapter) player).selectTrack(2, selectedIndex);
    }
}
