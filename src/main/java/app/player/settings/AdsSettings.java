package app.player.settings;

/**
 * The ad overlay's settings handle (ControlBarManager hands in a SharedFlag).
 */
public interface AdsSettings {
}
