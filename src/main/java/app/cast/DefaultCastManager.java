package app.cast;

import app.player2.WebPlayer;

/**
 * Holds the native player the page drives.
 */
public class DefaultCastManager implements CastManager {
    private final WebPlayer player;

    public DefaultCastManager(WebPlayer player) {
        this.player = player;
    }

    public WebPlayer getPlayer() {
        return player;
    }
}
