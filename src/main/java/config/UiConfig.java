package config;

/**
 * Settings of the native controls.
 */
public class UiConfig {
}
