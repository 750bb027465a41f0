package events;

/**
 * Event read by a handler that no bus key is bound to yet (see eventbus.EventBus).
 */
public interface CastStateChangedEvent {
}
