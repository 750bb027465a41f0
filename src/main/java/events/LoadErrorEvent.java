package events;

/**
 * What the readers of the "error" key call on its event.
 */
public interface LoadErrorEvent {
}
