package event;

/**
 * What the readers of the "adPause" key call on its event.
 */
public interface AdResumedEvent {
}
