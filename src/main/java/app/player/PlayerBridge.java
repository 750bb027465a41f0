package app.player;

/**
 * The page player's own calls (cues, properties, promises); JsPlayerBridge is the one
 * implementation, and its holders cast to it.
 */
public interface PlayerBridge {
}
