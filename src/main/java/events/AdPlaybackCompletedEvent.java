/*
 * Carries an int state for ad completion to two listener families. Because it implements
 * ProviderStateEvent, one object serves both.
 */
package events;

import event.ProviderStateEvent;
import listener.ProviderStateListener;
import listeners.AdPlaybackCompletedListener;
import player.Player;

/**
 * The "adComplete" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdPlaybackCompletedEvent extends Event implements ProviderStateEvent {

    /**
     * Stored unchecked, so getState returns exactly the value passed to the constructor.
     */
    private final int state;

    public AdPlaybackCompletedEvent(final Player player, final int state) {
        super(player);
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public void deliver(final Object target) {
        // AdPlaybackCompletedListener is tested first, so a target of both types gets only
        // onCompleted.
        if (target instanceof AdPlaybackCompletedListener) {
            ((AdPlaybackCompletedListener) target).onCompleted(this);
        } else if (target instanceof ProviderStateListener) {
            ((ProviderStateListener) target).onProviderState(this);
        }
    }
}
