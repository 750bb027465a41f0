/*
 * Carries an ad's position and duration, offering them both as primitive doubles and through boxed
 * Double getters. deliver routes the event to three listener families.
 */
package events;

import listeners.AdProgressListener;
import player.Player;

/**
 * The "adTime" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdProgressEvent extends Event implements app.player.events.AdProgressEvent, event.AdProgressEvent {

    private final double position;
    private final double duration;

    public AdProgressEvent(final Player player, final double position, final double duration) {
        super(player);
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return this.position;
    }

    public double getDuration() {
        return this.duration;
    }

    /**
     * Autoboxes on each call, so the result is never null but may be a new Double each time;
     * compare with equals, not ==.
     */
    public Double getCurrentSeconds() {
        return this.position;
    }

    public Double getDurationSeconds() {
        return this.duration;
    }

    @Override
    public void deliver(final Object target) {
        // The first match wins: AdProgressListener gets onProgress, and the other two get
        // onAdProgress only when that type is absent.
        if (target instanceof AdProgressListener) {
            ((AdProgressListener) target).onProgress(this);
        } else if (target instanceof app.player.listeners.AdProgressListener) {
            ((app.player.listeners.AdProgressListener) target).onAdProgress(this);
        } else if (target instanceof listener.AdProgressListener) {
            ((listener.AdProgressListener) target).onAdProgress(this);
        }
    }
}
