/*
 * Read view of a controlbarVisibility event that exposes one boolean flag.
 */
package events;

/**
 * What the readers of the "controlbarVisibility" key call on its event.
 */
public interface ViewportEvent {

    boolean isVisible();

}
