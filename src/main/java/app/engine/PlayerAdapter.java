package app.engine;

/**
 * A handle on one native player, as PlayerManager hands it out.
 */
public interface PlayerAdapter {
}
