/*
 * One call that takes a URL string and returns the string to load.
 */
package app.net;

/**
 * Makes a source or track URL safe to load.
 */
public interface UrlEncoder {
    String encode(String url);
}
