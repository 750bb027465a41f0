package events;

/**
 * What the readers of the "playlistItem" key call on its event.
 */
public interface PlaylistItemChangedEvent {
}
