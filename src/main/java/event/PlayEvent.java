package event;

/**
 * What the readers of the "beforePlay" key call on its event.
 */
public interface PlayEvent {
}
