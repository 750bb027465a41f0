package app.player.settings;

/**
 * The ad controller's settings slot; ControlBarManager hands it a SharedFlag.
 */
public interface AdsSettings {
}
