/*
 * Four moments whose ordinals follow this order: pause, resume, stop, destroy.
 */
package lifecycle;

/**
 * The host lifecycle moments observers register for with LifecycleEventDispatcher.addObserver.
 */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_RESUME,
    ON_STOP,
    ON_DESTROY
}
