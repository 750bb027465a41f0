/*
 * Read view of a seek event that gives the duration and the percentage as doubles.
 */
package events;

/**
 * What the readers of the "seek" key call on its event.
 */
public interface SeekPositionChangedEvent {

    double getDuration();

    double getPercentage();

}
