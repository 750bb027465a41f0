package config;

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
}
