package lifecycle;

/**
 * Told on ON_PAUSE, ON_RESUME and ON_DESTROY.
 */
public interface LifecycleCallbacks extends OnPauseObserver, OnResumeObserver, OnDestroyObserver {
}
