package app.player.events;

/**
 * What the readers of the "adBreakEnd" key call on its event.
 */
public interface AdBreakEndEvent {
}
