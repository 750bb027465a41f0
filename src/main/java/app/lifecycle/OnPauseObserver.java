/*
 * One callback with no arguments or result, for code that must react when the host pauses.
 */
package app.lifecycle;

/**
 * Told on ON_PAUSE.
 */
public interface OnPauseObserver {
    void onHostPause();
}
