package config;

import java.util.List;

/**
 * The player config: what the page is set up with.
 */
public class PlayerConfig {

    // Advertising and the ad flags (ad measurement, issue 7).
    public ads.AdDataBase advertising;
    public boolean muted;
    public boolean skippable;

    public boolean isMuted() {
        return muted;
    }

    public boolean isSkippable() {
        return skippable;
    }

    // Read by the state tracker (issue 3B owns these core members).
    public UiConfig uiConfig = new UiConfig();
    public List playlist;

    public boolean hasControls() {
        return true;
    }

    // The one-item setup JwPlayerController loads (issue 4).
    public PlaylistItem relatedConfig;

    public static final class Builder {
        private final PlayerConfig config = new PlayerConfig();

        public void playlist(List playlist) { config.playlist = playlist; }

        public void related(PlaylistItem related) { config.relatedConfig = related; }

        public PlayerConfig build() { return config; }
    }
}
