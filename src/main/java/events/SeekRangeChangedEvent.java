/*
 * Read view of a time event that gives the duration and the current position as doubles.
 */
package events;

/**
 * What the readers of the "time" key call on its event.
 */
public interface SeekRangeChangedEvent {

    double getDuration();

    double getPosition();

}
