package event;

/**
 * What the readers of the "buffer" key call on its event.
 */
public interface PauseEvent {
}
