/*
 * Extended, along with the pause and destroy observers, by LifecycleCallbacks and
 * LifecycleListener.
 */
package lifecycle;

/**
 * Told on ON_RESUME.
 */
public interface OnResumeObserver {
    void onResume();
}
