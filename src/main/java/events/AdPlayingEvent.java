/*
 * Carries an int state when an ad plays, and reaches five listener families. It implements three
 * event interfaces so the same instance fits each callback's parameter type.
 */
package events;

import app.player3.ManagerListener;
import eventlisteners.AdPlayListener;
import listener.AdPlayingListener;
import player.Player;

/**
 * The "adPlay" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdPlayingEvent extends Event implements event.AdPlayingEvent, AdPlayEvent, app.player.events.AdPlayingEvent {

    /**
     * Stored as given; nothing limits its range.
     */
    private final int state;

    public AdPlayingEvent(final Player player, final int state) {
        super(player);
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public void deliver(final Object target) {
        // Checked in order: a ManagerListener receives the event through onAdEvent unless it is
        // also an AdPlayingListener. listeners.AdPlayingListener hears it as onResume.
        if (target instanceof AdPlayingListener) {
            ((AdPlayingListener) target).onAdPlaying(this);
        } else if (target instanceof ManagerListener) {
            ((ManagerListener) target).onAdEvent(this);
        } else if (target instanceof AdPlayListener) {
            ((AdPlayListener) target).onAdPlay(this);
        } else if (target instanceof listeners.AdPlayingListener) {
            ((listeners.AdPlayingListener) target).onResume(this);
        } else if (target instanceof app.player.listeners.AdPlayingListener) {
            ((app.player.listeners.AdPlayingListener) target).onAdPlaying(this);
        }
    }
}
