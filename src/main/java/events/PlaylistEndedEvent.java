package events;

/**
 * What the readers of the "playlistComplete" key call on its event.
 */
public interface PlaylistEndedEvent {
}
