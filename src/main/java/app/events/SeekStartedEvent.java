package app.events;

/**
 * What the readers of the "ready" key call on its event.
 */
public interface SeekStartedEvent {
}
