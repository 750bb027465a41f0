/*
 * Carries one boolean, the fullscreen flag, and exposes it under four getter names so each
 * listener family reads it by its own name. deliver routes the event to six families.
 */
package events;

import app.listeners.PlayingChangedListener;
import event.FullscreenEvent;
import listener.FullscreenListener;
import listeners.AdInfoListener;
import listeners.RepeatChangedListener;
import player.Player;

/**
 * The "fullscreen" event of the fullscreen bus. Each listener gets it through the first of its listener types below.
 */
public final class AdInfoEvent extends Event implements FullscreenEvent, app.events.AdInfoEvent, app.player.events.AdInfoEvent {

    /**
     * The single state behind isFullscreen, isEnabled, isActive and getAdInfo, so all four always
     * return the same value.
     */
    private final boolean fullscreen;

    public AdInfoEvent(final Player player, final boolean fullscreen) {
        super(player);
        this.fullscreen = fullscreen;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public boolean isEnabled() {
        return this.fullscreen;
    }

    public boolean isActive() {
        return this.fullscreen;
    }

    public boolean getAdInfo() {
        return this.fullscreen;
    }

    @Override
    public void deliver(final Object target) {
        // The first match wins in the order written, so a target implementing both
        // FullscreenListener and AdInfoListener hears only onFullscreen.
        // listeners.FullscreenListener receives the event through onPauseEvent. Targets of none of
        // these types are skipped without error.
        if (target instanceof FullscreenListener) {
            ((FullscreenListener) target).onFullscreen(this);
        } else if (target instanceof RepeatChangedListener) {
            ((RepeatChangedListener) target).onRepeatChanged(this);
        } else if (target instanceof listeners.FullscreenListener) {
            ((listeners.FullscreenListener) target).onPauseEvent(this);
        } else if (target instanceof PlayingChangedListener) {
            ((PlayingChangedListener) target).onPlayingChanged(this);
        } else if (target instanceof AdInfoListener) {
            ((AdInfoListener) target).onFullscreenChanged(this);
        } else if (target instanceof app.player.listeners.AdInfoListener) {
            ((app.player.listeners.AdInfoListener) target).onAdInfo(this);
        }
    }
}
