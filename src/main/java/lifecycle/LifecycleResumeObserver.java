/*
 * Separate from OnResumeObserver; its method is onLifecycleResume, not onResume.
 */
package lifecycle;

/**
 * Told on ON_RESUME.
 */
public interface LifecycleResumeObserver {
    void onLifecycleResume();
}
