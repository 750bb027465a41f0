package event;

/**
 * What the readers of the "complete" key call on its event.
 */
public interface ReadyEvent {
}
