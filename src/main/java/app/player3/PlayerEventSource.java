package app.player3;

/**
 * Where a player's events can be listened to (PlayerEventRelay).
 */
public interface PlayerEventSource {
}
