/*
 * Carries one immutable rate, exposed twice: as getPlaybackRate, and as getRate for the
 * RateChangedEvent side.
 */
package event;

import app.events.RateChangedEvent;
import app.listeners.RateChangedListener;
import events.Event;
import listener.PlaybackRateListener;
import player.Player;

/**
 * The "playbackRateChanged" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class PlaybackRateEvent extends Event implements RateChangedEvent {

    private final double playbackRate;

    public PlaybackRateEvent(final Player player, final double playbackRate) {
        super(player);
        this.playbackRate = playbackRate;
    }

    public double getPlaybackRate() {
        return this.playbackRate;
    }

    /**
     * Returns the same value as getPlaybackRate, so a rate of 1.5 reads as 1.5 either way.
     */
    public double getRate() {
        return this.playbackRate;
    }

    @Override
    public void deliver(final Object target) {
        // A target implementing both listener types gets only onPlaybackRate; all other targets
        // are skipped.
        if (target instanceof PlaybackRateListener) {
            ((PlaybackRateListener) target).onPlaybackRate(this);
        } else if (target instanceof RateChangedListener) {
            ((RateChangedListener) target).onRateChanged(this);
        }
    }
}
