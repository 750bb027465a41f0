/*
 * An event on the player bus with no data of its own; deliver picks one callback by the listener's
 * type.
 */
package app.events;

import app.listeners.PlaybackCompleteListener;
import event.ReadyEvent;
import events.Event;
import listener.ReadyListener;
import player.Player;

/**
 * The "complete" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class PlaybackCompleteEvent extends Event implements ReadyEvent {

    public PlaybackCompleteEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // A ReadyListener gets onReady even if it is also a PlaybackCompleteListener, so such a
        // listener never sees onPlaybackComplete.
        if (target instanceof ReadyListener) {
            ((ReadyListener) target).onReady(this);
        } else if (target instanceof PlaybackCompleteListener) {
            ((PlaybackCompleteListener) target).onPlaybackComplete(this);
        }
    }
}
