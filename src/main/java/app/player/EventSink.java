/*
 * One getter that returns the PlayerBridge the triggers are handed to.
 */
package app.player;

/**
 * Where EventEmitter sends its triggers; JsEventTrigger is the one implementation.
 */
public interface EventSink {
    PlayerBridge getListener();
}
