package app.setup;

/**
 * The player's network settings; WebPlayer takes it and keeps nothing of it.
 */
public class NetworkConfig {
}
