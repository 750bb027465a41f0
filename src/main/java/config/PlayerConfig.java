/*
 * Mutable set of player settings with public fields and a few getters. By default controls and the
 * play and pause buttons are on, there is a single playback rate of 1.0, and uiConfig is a fresh
 * UiConfig. The Builder starts either from fresh defaults or from a shallow clone, sets fields in
 * place and hands back that same object from build.
 */
package config;

import java.util.List;

import org.json.JSONObject;

/**
 * The player config: what the page is set up with.
 */
public class PlayerConfig implements Cloneable {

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
    /** Buffered percent the control bar starts from. */
    public int buffer;

    public int getBuffer() {
        return buffer;
    }

    public boolean hasControls() {
        return controls;
    }

    /** Whether the native player follows redirects from HTTP to HTTPS and back; null is no. */
    public Boolean allowCrossProtocolRedirects;

    /** The one-item setup JwPlayerController loads. */
    public PlaylistItem relatedConfig;

    // The native controls' settings.
    public Integer playlistIndex;
    /** Seconds from the start (positive) or before the end when next-up shows. */
    public Integer nextUpOffset;
    /**
     * The default list holds only normal speed; a clone shares this array with its source.
     */
    public double[] playbackRates = {1.0};
    public boolean live;
    public boolean playButtonShown = true;
    public boolean pauseButtonShown = true;

    public double[] getPlaybackRates() {
        return playbackRates;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPlayButtonShown() {
        return playButtonShown;
    }

    public boolean isPauseButtonShown() {
        return pauseButtonShown;
    }

    // WebPlayer and PipController: the cast session's bundle, the client the ads are run by, copies.
    public JSONObject bundleInfo;
    public String adClient;

    public static final class Builder {
        private final PlayerConfig config;

        public Builder() {
            config = new PlayerConfig();
        }

        /** Starts from a copy of from; the copy shares from's lists. */
        public Builder(PlayerConfig from) {
            try {
                // Object.clone copies fields shallowly, so the copy shares uiConfig, playlist,
                // advertising, bundleInfo and the rates array with from until a setter replaces
                // one.
                config = (PlayerConfig) from.clone();
            } catch (CloneNotSupportedException e) {
                // PlayerConfig implements Cloneable, so clone does not throw here; the error only
                // marks that case.
                throw new AssertionError(e);
            }
        }

        public void setBundleInfo(JSONObject info) { config.bundleInfo = info; }

        public void setUiConfig(UiConfig uiConfig) { config.uiConfig = uiConfig; }

        public void playlist(List playlist) { config.playlist = playlist; }

        public void related(PlaylistItem related) { config.relatedConfig = related; }

        /**
         * Returns the same instance on every call, so setters used after build still change it.
         */
        public PlayerConfig build() { return config; }
    }
}
