/*
 * Offers only the mute state, read through isMuted.
 */
package event;

/**
 * What the readers of the "mute" key call on its event.
 */
public interface AudioSelectEvent {

    boolean isMuted();

}
