package playlist;

/**
 * An item of the player's playlist, as the state tracker casts it.
 */
public interface PlaylistItem {
}
