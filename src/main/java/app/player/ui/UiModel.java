/*
 * Sends playlist jumps to the page as script text through the held bridge.
 */
package app.player.ui;

import app.navigation.PlaylistNavigator;
import com.onesignal.m0_2;

/**
 * The controls' way to the page's playlist: playAt asks the page to play the item at an index.
 */
public class UiModel implements PlaylistNavigator {
    private final m0_2 bridge;

    public UiModel(m0_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void playAt(int index) {
        // Index 3 becomes "playerInstance.playlistItem(3);", passed with both flags true.
        bridge.f(String.format("playerInstance.playlistItem(%s);", index), true, true);
    }
}
