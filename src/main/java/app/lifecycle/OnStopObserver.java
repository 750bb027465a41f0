/*
 * One callback with no arguments or result, for code that must react when the host stops.
 */
package app.lifecycle;

/**
 * Told on ON_STOP.
 */
public interface OnStopObserver {
    void onHostStop();
}
