package events;

/**
 * What the readers of the "adPlay" key call on its event.
 */
public interface AdPlayEvent {
}
