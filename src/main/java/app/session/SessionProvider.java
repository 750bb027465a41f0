/*
 * Holds one player fixed at construction and returns that same instance on every call; it is never
 * replaced.
 */
package app.session;

import player.Player;

/**
 * Hands out the player that events are sent in the name of.
 */
public class SessionProvider {
    private final Player session;

    public SessionProvider(Player session) {
        this.session = session;
    }

    public Player getSession() {
        return session;
    }
}
