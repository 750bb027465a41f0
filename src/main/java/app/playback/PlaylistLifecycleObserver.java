/*
 * Accepts the lifecycle dispatcher and the playlist bus and keeps neither, so constructing it has
 * no effect.
 */
package app.playback;

import app.eventbus.PlaylistEventBus;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

/**
 * Built by WebPlayer with the host lifecycle and the playlist bus and then dropped; nothing in the
 * program names a moment or an event it would answer, so it registers for none.
 */
public final class PlaylistLifecycleObserver {
    public PlaylistLifecycleObserver(LifecycleEventDispatcher lifecycle, PlaylistEventBus playlistBus) {
    }
}
