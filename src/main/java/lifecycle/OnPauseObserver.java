/*
 * Extended, along with the resume and destroy observers, by LifecycleCallbacks and
 * LifecycleListener.
 */
package lifecycle;

/**
 * Told on ON_PAUSE.
 */
public interface OnPauseObserver {
    void onPause();
}
