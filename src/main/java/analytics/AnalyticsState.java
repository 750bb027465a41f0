package analytics;

/**
 * The values the page's analytics start with.
 */
public final class AnalyticsState {
}
