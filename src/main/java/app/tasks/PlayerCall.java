/*
 * Captures a WebPlayer and a kind so a call can run later as a Runnable. run switches on kind, and
 * every kind but 3 is a no-op.
 */
package app.tasks;

import app.player2.WebPlayer;

/**
 * kind 3 stops the player.
 */
public final class PlayerCall implements Runnable {
    public final WebPlayer player;
    public final int kind;

    public PlayerCall(WebPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                player.stop();
                return;
            // Kinds 1, 2 and any others do nothing here.
            default:
                return;
        }
    }
}
