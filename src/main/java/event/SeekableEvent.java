package event;

/**
 * What the readers of the "bufferChange" key call on its event.
 */
public interface SeekableEvent {
}
