package app.engine;

/**
 * Makes and holds the native player for the page-driven providers (PlayerManager).
 */
public interface PlayerHost {
}
