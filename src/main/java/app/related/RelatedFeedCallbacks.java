package app.related;

/**
 * What the feed loader reports to.
 */
public interface RelatedFeedCallbacks {
}
