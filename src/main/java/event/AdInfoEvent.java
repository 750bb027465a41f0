package event;

/**
 * What the readers of the "volume" key call on its event.
 */
public interface AdInfoEvent {
}
