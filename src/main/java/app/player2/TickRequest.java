/*
 * Wraps a WebPlayer as the TickSource that TickRunnable casts back to read tick data.
 */
package app.player2;

public final class TickRequest implements WebPlayerBridge.TickSource {
    public final WebPlayer player;

    public TickRequest(WebPlayer player) {
        this.player = player;
    }
}
