package app.cast;

/**
 * Holds the player that plays now.
 */
public interface CastManager {
}
