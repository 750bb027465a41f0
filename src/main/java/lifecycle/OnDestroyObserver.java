/*
 * Extended, along with the pause and resume observers, by LifecycleCallbacks and
 * LifecycleListener.
 */
package lifecycle;

/**
 * Told on ON_DESTROY.
 */
public interface OnDestroyObserver {
    void onDestroy();
}
