/*
 * Hands out one HttpSourceFactory, created at class load and shared by all callers.
 */
package providers;

import http.HttpSourceFactory;

public final class HttpSourceProvider {
    private static final HttpSourceFactory FACTORY = new HttpSourceFactory();

    public static HttpSourceFactory get() {
        return FACTORY;
    }
}
