/*
 * Gives readers the item's duration and current position, both as doubles.
 */
package app.events;

/**
 * What the readers of the "time" key call on its event.
 */
public interface TimeUpdateEvent {

    double getDuration();

    double getPosition();

}
