/*
 * Unlike OnDestroyObserver, the destroy hook here is named release.
 */
package lifecycle;

/**
 * Released on ON_DESTROY.
 */
public interface DestroyObserver {
    void release();
}
