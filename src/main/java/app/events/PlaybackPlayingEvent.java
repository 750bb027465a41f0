package app.events;

/**
 * What the readers of the "play" key call on its event.
 */
public interface PlaybackPlayingEvent {
}
