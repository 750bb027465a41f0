package event;

/**
 * What the readers of the "adBreakStart" key call on its event.
 */
public interface AdBreakStartEvent {
}
