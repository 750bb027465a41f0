/*
 * Carries an int type for the start of an ad break. It implements four start-event interfaces so
 * one object can be passed to each listener family's callback.
 */
package events;

import event.AdStartEvent;
import listener.AdStartListener;
import listeners.AdBreakStartListener;
import listeners.OnAdBreakStartListener;
import player.Player;

/**
 * The "adBreakStart" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdBreakStartEvent extends Event implements AdStartEvent, events.AdStartEvent, app.player.events.AdStartEvent, event.AdBreakStartEvent {

    /**
     * Stored as given and unchecked.
     */
    private final int type;

    public AdBreakStartEvent(final Player player, final int type) {
        super(player);
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void deliver(final Object target) {
        // Earlier branches win, so AdStartListener shadows every later type. An
        // AdBreakStartListener target gets onAdBreakStart twice, and the cast on the second call
        // selects the events.AdStartEvent overload, so the two calls may reach different
        // overloads.
        if (target instanceof AdStartListener) {
            ((AdStartListener) target).onAdStart(this);
        } else if (target instanceof AdBreakStartListener) {
            ((AdBreakStartListener) target).onAdBreakStart(this);
            ((AdBreakStartListener) target).onAdBreakStart((events.AdStartEvent) this);
        } else if (target instanceof listeners.AdStartListener) {
            ((listeners.AdStartListener) target).onAdStart(this);
        } else if (target instanceof app.player.listeners.AdStartListener) {
            ((app.player.listeners.AdStartListener) target).onAdStarted(this);
        } else if (target instanceof OnAdBreakStartListener) {
            ((OnAdBreakStartListener) target).onAdBreakStart(this);
        } else if (target instanceof listener.AdBreakStartListener) {
            ((listener.AdBreakStartListener) target).onAdBreakStart(this);
        }
    }
}
