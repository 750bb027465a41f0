package events;

/**
 * What the readers of the "adBreakStart", "pause" keys call on its event.
 */
public interface AdStartEvent {
}
