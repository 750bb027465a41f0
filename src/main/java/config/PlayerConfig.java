package config;

import java.util.List;

/**
 * The player config: what the page is set up with.
 */
public class PlayerConfig {

    public ads.AdDataBase advertising;
    public boolean muted;
    public boolean skippable;

    public boolean isMuted() {
        return muted;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public UiConfig uiConfig = new UiConfig();
    /** Items of the playlist (playlist.FeedItem). */
    public List playlist;
    public boolean controls = true;

    public boolean hasControls() {
        return controls;
    }

    /** Whether the native player follows redirects from HTTP to HTTPS and back; null is no. */
    public Boolean allowCrossProtocolRedirects;

    /** The one-item setup JwPlayerController loads. */
    public PlaylistItem relatedConfig;

    public static final class Builder {
        private final PlayerConfig config = new PlayerConfig();

        public void playlist(List playlist) { config.playlist = playlist; }

        public void related(PlaylistItem related) { config.relatedConfig = related; }

        public PlayerConfig build() { return config; }
    }
}
