package app.events;

/**
 * What the readers of the "cast" key call on its event.
 */
public interface PlaybackPausedEvent {
}
