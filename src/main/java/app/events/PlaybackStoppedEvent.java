/*
 * An event on the playlist bus with no data of its own; deliver calls at most one method on the
 * target.
 */
package app.events;

import app.listeners.PlaybackStoppedListener;
import events.Event;
import events.PlaylistEndedEvent;
import listeners.RelatedFeedListener;
import player.Player;

/**
 * The "playlistComplete" event of the playlist bus. Each listener gets it through the first of its listener types below.
 */
public final class PlaybackStoppedEvent extends Event implements PlaylistEndedEvent {

    public PlaybackStoppedEvent(final Player player) {
        super(player);
    }

    @Override
    public void deliver(final Object target) {
        // PlaybackStoppedListener wins over RelatedFeedListener when a target is both; a target of
        // neither type is left alone.
        if (target instanceof PlaybackStoppedListener) {
            ((PlaybackStoppedListener) target).onPlaybackStopped(this);
        } else if (target instanceof RelatedFeedListener) {
            ((RelatedFeedListener) target).onPlaylistEnded(this);
        }
    }
}
