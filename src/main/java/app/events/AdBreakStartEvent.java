/*
 * An ad-bus event with no data beyond the player; deliver hands it to one callback chosen by the
 * listener's type.
 */
package app.events;

import app.listeners.AdBreakStartListener;
import event.PlayEvent;
import events.Event;
import listener.PlayListener;
import player.Player;

/**
 * The "beforePlay" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdBreakStartEvent extends Event implements PlayEvent {

    public AdBreakStartEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // PlayListener is checked first, so a listener of both types never gets onAdBreakStart;
        // other targets are ignored.
        if (target instanceof PlayListener) {
            ((PlayListener) target).onPlay(this);
        } else if (target instanceof AdBreakStartListener) {
            ((AdBreakStartListener) target).onAdBreakStart(this);
        }
    }
}
