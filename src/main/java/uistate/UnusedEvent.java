/*
 * Event class carrying no data, with a single-method listener.
 */
package uistate;

/**
 * An event the control bar can hear; nothing sends it.
 */
public final class UnusedEvent {
    public interface Listener {
        void onUnusedEvent(UnusedEvent event);
    }
}
