/*
 * Callback interface a player manager calls once it has created a player.
 */
package observers;

import app.engine.PlayerAdapter;

/**
 * Told when the player manager has made a player.
 */
public interface PlaybackObserver {
    void onPlayerCreated(PlayerAdapter player);
}
