/*
 * Captures a WebPlayer and a kind so a call can run later as a Runnable. run switches on kind, and
 * every kind but 1 is a no-op.
 */
package app.tasks;

import app.player2.WebPlayer;

/**
 * kind 1 pauses the player.
 */
public final class PlayerAction implements Runnable {
    public final WebPlayer player;
    public final int kind;

    public PlayerAction(WebPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                player.pause();
                return;
            // Unknown kinds are ignored rather than rejected.
            default:
                return;
        }
    }
}
