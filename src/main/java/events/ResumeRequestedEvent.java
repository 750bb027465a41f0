package events;

/**
 * What the "error" key (events.ErrorEvent) is to the control bar: a call to resume showing it.
 */
public interface ResumeRequestedEvent {
}
