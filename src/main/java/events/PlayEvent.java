/*
 * Carries a play notification from a Player to listeners. It routes the event to exactly one
 * callback family per target, picked by the first listener interface that matches.
 */
package events;

import app.events.PlaybackPlayingEvent;
import app.listeners.PlaybackPlayingListener;
import event.SetupEvent;
import listener.SetupListener;
import listeners.OnPlayListener;
import listeners.PlayRequestedListener;
import player.Player;

/**
 * The "play" event of the player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus. Each listener gets it through the first of its listener types below.
 */
public final class PlayEvent extends Event implements SetupEvent, PlayRequestedEvent, PlaybackPlayingEvent {

    public PlayEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // Branch order decides the callback: a SetupListener that is also an OnPlayListener gets
        // only onSetup. OnPlayListener targets are the one case that gets two calls, onPlay and
        // then onStreamStarted, always in that order.
        if (target instanceof SetupListener) {
            ((SetupListener) target).onSetup(this);
        } else if (target instanceof PlayRequestedListener) {
            ((PlayRequestedListener) target).onPlayRequested(this);
        } else if (target instanceof PlaybackPlayingListener) {
            ((PlaybackPlayingListener) target).onPlaybackPlaying(this);
        } else if (target instanceof OnPlayListener) {
            ((OnPlayListener) target).onPlay(this);
            ((OnPlayListener) target).onStreamStarted(this);
        }
    }
}
