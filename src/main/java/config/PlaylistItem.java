/*
 * Plain mutable holder; countdown starts at 0 rather than null, so getCountdown returns 0 until it
 * is set.
 */
package config;

/**
 * The related feed setting of a playlist item: the feed URL and what happens when the item ends.
 */
public class PlaylistItem {
    public String url;
    public String playMode;
    /** Seconds the related overlay counts down before it advances (0: at once). */
    public Integer countdown = 0;

    public Integer getCountdown() {
        return countdown;
    }
}
