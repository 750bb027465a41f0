/*
 * Mutable data holder for one playlist item with public fields. The nested Builder fills a fresh
 * item, and build hands back that same instance.
 */
package playlist;

import java.util.List;

/**
 * One playlist or feed item.
 */
public class FeedItem implements PlaylistItem {

    public String title;
    public String guid;
    public String file;
    public String image;
    /** Its caption tracks (media.CaptionTrack). */
    public List tracks;

    // The RSS parser builds items; the feed manager reads file and link.
    public String description;
    public String link;

    /**
     * Returns the raw tracks list, which is null when never set.
     */
    public List getTracks() {
        return tracks;
    }

    // The item's own ads (adbreak.AdBreak), DRM and IMA DAI stream settings; each makes setup ask for its module.
    public List adSchedule;
    public Object drmConfig;
    public Object imaDaiSettings;

    /**
     * Each Builder owns one item, and build returns it without copying, so setters called after
     * build still change the returned item.
     */
    public static final class Builder {
        private final FeedItem item = new FeedItem();

        public void setTitle(String title) { item.title = title; }

        public void setDescription(String description) { item.description = description; }

        public void setImage(String image) { item.image = image; }

        public void setGuid(String guid) { item.guid = guid; }

        public void setFile(String file) { item.file = file; }

        public void setTracks(List tracks) { item.tracks = tracks; }

        public FeedItem build() { return item; }
    }

}
