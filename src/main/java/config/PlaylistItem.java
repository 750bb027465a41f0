package config;

/**
 * The related feed setting of a playlist item: the feed URL and what happens when the item ends.
 */
public class PlaylistItem {
    public String url;
    public String playMode;
}
