package playlist;

/**
 * One playlist or feed item.
 */
public class FeedItem {

    public String title;
    public String guid;

}
