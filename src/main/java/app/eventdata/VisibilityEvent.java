/*
 * Carries the visible flag to cast bus listeners; deliver checks the listener's types in order and
 * makes at most one call.
 */
package app.eventdata;

import app.events.PlaybackPausedEvent;
import app.listeners.PlayerStateListener;
import app.listeners.PlayingStateListener;
import events.Event;
import player.Player;

/**
 * The "cast" event of the cast bus. Each listener gets it through the first of its listener types below.
 */
public final class VisibilityEvent extends Event implements PlaybackPausedEvent {

    private final boolean visible;

    public VisibilityEvent(final Player player, final boolean visible) {
        super(player);
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void deliver(final Object target) {
        // A listener of both types gets only onVisibilityChanged; a listener of neither type gets
        // nothing.
        if (target instanceof PlayerStateListener) {
            ((PlayerStateListener) target).onVisibilityChanged(this);
        } else if (target instanceof PlayingStateListener) {
            ((PlayingStateListener) target).onPlaybackPaused(this);
        }
    }
}
