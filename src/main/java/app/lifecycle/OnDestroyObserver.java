/*
 * One callback with no arguments or result, for code that must react to host destruction.
 */
package app.lifecycle;

/**
 * Told on ON_DESTROY.
 */
public interface OnDestroyObserver {
    void onHostDestroy();
}
