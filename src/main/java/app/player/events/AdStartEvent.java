package app.player.events;

/**
 * What the readers of the "adBreakStart" key call on its event.
 */
public interface AdStartEvent {
}
