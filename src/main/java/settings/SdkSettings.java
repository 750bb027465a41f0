package settings;

/**
 * Settings of the player SDK.
 */
public class SdkSettings {
}
