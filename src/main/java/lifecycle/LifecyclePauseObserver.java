/*
 * Separate from OnPauseObserver; its method is onLifecyclePause, not onPause.
 */
package lifecycle;

/**
 * Told on ON_PAUSE.
 */
public interface LifecyclePauseObserver {
    void onLifecyclePause();
}
