package config;

import java.util.List;

/**
 * The player config: what the page is set up with.
 */
public class PlayerConfig {
    public UiConfig uiConfig;
    /** Items of the playlist (playlist.FeedItem). */
    public List playlist;
    public boolean controls = true;

    public boolean hasControls() {
        return controls;
    }
}
