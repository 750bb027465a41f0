/*
 * Pairs a player config with an int display mode; both references are fixed once the constructor
 * sets them.
 */
package config;

/**
 * The native player's settings: the player config (its playlist items, as media.MediaItemInfo, and
 * whether redirects may cross protocols), and displayMode, which is 1 when the native player's view
 * shows again on resume.
 */
public class PlaybackSettings {
    public final PlayerConfig config;
    public final int displayMode;

    public PlaybackSettings(PlayerConfig config, int displayMode) {
        this.config = config;
        this.displayMode = displayMode;
    }
}
