package event;

/**
 * What the readers of the "captionsChanged" key call on its event.
 */
public interface CaptionSelectEvent {
}
