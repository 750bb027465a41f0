package cues;

import events.Event;
import player.Player;

import java.util.List;

/**
 * The "captionText" event: the cues the native player shows now. No listener hears it yet.
 */
public final class CueEvent extends Event {

    public final List cues;

    public CueEvent(final Player player, final List cues) {
        super(player);
        this.cues = cues;
    }

    @Override
    public void deliver(final Object target) {
    }

}
