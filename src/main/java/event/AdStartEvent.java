/*
 * Offers only an int type, read through getType.
 */
package event;

/**
 * What the readers of the "adBreakStart" key call on its event.
 */
public interface AdStartEvent {

    int getType();

}
