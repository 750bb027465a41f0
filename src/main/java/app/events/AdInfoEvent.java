/*
 * Readers only ask whether the state is active.
 */
package app.events;

/**
 * What the readers of the "fullscreen" key call on its event.
 */
public interface AdInfoEvent {

    boolean isActive();

}
