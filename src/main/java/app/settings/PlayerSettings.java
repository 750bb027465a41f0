package app.settings;

/**
 * The player's settings, handed to the parts that are built with them.
 */
public class PlayerSettings {
}
