package app.player;

/**
 * The player-side listener a JsEventTrigger is built with.
 */
public interface PlayerBridge {
}
