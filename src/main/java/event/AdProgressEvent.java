package event;

/**
 * What the readers of the "adTime" key call on its event.
 */
public interface AdProgressEvent {
}
