package events;

/**
 * What the "idle" key (event.PlayingEvent) is to the control bar: checked against the cast session.
 */
public interface CastStateChangedEvent {
}
