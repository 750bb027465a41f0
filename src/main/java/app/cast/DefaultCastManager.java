/*
 * Creates its own session manager and media router on construction and keeps the player it is
 * given; getPlayer always returns that same player, because the field never changes.
 */
package app.cast;

import androidx.mediarouter.media.MediaRouter;

import app.player2.WebPlayer;

import com.google.android.gms.cast.framework.SessionManager;

/**
 * Holds the native player the page drives, and the cast session manager and media router that
 * the controls' cast menu works over.
 */
public class DefaultCastManager implements CastManager {
    private final WebPlayer player;
    public final SessionManager sessionManager = new SessionManager();
    public final MediaRouter mediaRouter = new MediaRouter();

    public DefaultCastManager(WebPlayer player) {
        this.player = player;
    }

    public WebPlayer getPlayer() {
        return player;
    }
}
