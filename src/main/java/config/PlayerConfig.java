package config;

/**
 * The player config: what the page is set up with.
 */
public class PlayerConfig {
}
