package eventbus;

import app.player.events.TrackSource;

/**
 * The seek-range bus (keys of media.playlist.events.PlaybackEventType); handed to ControlBarManager as trackSource.
 */
public final class SeekRangeEventBus extends EventBus implements TrackSource, PlaybackEventBus {
}
