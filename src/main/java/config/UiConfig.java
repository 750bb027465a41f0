package config;

/**
 * The player's UI settings.
 */
public class UiConfig {
}
