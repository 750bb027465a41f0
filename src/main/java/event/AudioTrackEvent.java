package event;

/**
 * What the readers of the "audioTrackChanged" key call on its event.
 */
public interface AudioTrackEvent {
}
