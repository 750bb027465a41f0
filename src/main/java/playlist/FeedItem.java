package playlist;

import java.util.List;

/**
 * One playlist or feed item.
 */
public class FeedItem {

    public String title;
    public String guid;
    public String file;
    public String image;
    /** Its caption tracks (media.CaptionTrack). */
    public List tracks;

}
