/*
 * A single callback that receives the exception behind a playback error.
 */
package lifecycle;

/**
 * Told of a playback error.
 */
public interface ControlCallbacks {
    void onError(Exception exception);
}
