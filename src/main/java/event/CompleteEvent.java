package event;

/**
 * What the readers of the "setupError" key call on its event.
 */
public interface CompleteEvent {
}
