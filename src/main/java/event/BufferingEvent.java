package event;

/**
 * What the readers of the "pause" key call on its event.
 */
public interface BufferingEvent {
}
