package app.player;

/**
 * Where EventEmitter sends its triggers (JsEventTrigger).
 */
public interface EventSink {
}
