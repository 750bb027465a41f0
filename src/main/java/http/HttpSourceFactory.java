package http;

/**
 * The HTTP source factory of the offline parts (HttpSourceProvider.get()).
 */
public final class HttpSourceFactory {
}
