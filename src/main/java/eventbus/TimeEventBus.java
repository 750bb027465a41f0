package eventbus;

/**
 * The time/seek bus (PlayerComponents.timeEvents); the other names it is handed under are the interfaces it implements.
 */
public final class TimeEventBus extends EventBus implements app.eventbus.TimeEventBus, SeekEventBus {
}
