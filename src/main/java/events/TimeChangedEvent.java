/*
 * Read view of a seeked event that gives the position reached as a double.
 */
package events;

/**
 * What the readers of the "seeked" key call on its event.
 */
public interface TimeChangedEvent {

    double getPosition();

}
