/*
 * Signals a change with no payload beyond the player; deliver calls onSourceChanged on matching
 * listeners and ignores all other targets.
 */
package event;

import events.Event;
import listener.SourceChangedListener;
import player.Player;

/**
 * The "visualQuality" event of the quality-levels bus. Each listener gets it through the first of its listener types below.
 */
public final class SourceChangedEvent extends Event {

    public SourceChangedEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // Only SourceChangedListener targets react; a listener of another type registered under
        // this key hears nothing.
        if (target instanceof SourceChangedListener) {
            ((SourceChangedListener) target).onSourceChanged(this);
        }
    }
}
