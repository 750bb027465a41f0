/*
 * Readers need only the event's int type, read through getType.
 */
package event;

/**
 * What the readers of the "adBreakEnd" key call on its event.
 */
public interface AdBreakEndEvent {

    int getType();

}
