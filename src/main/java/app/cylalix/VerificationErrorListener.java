/*
 * A single callback, called once for each tracking URL and not once per script.
 */
package app.cylalix;

/**
 * Told each tracking URL of a verification script that won't run, with the reason code (1: rejected,
 * 3: the script or its URL is missing or malformed).
 */
public interface VerificationErrorListener {
    void report(String trackingUrl, int code);
}
