package app.events;

/**
 * What the readers of the "setupError" key call on its event.
 */
public interface PlaybackErrorEvent {
}
