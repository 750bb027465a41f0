/*
 * Creates one of each event bus at construction and exposes them as public final fields, so
 * everything handed this object shares the same instances for its whole life.
 */
package app.player.components;

import app.eventbus.CastEventBus;
import app.eventbus.ViewableEventBus;
import eventbus.AdEventBus;
import eventbus.AudioTrackEventBus;
import eventbus.BufferEventBus;
import eventbus.CaptionEventBus;
import eventbus.EventBus;
import eventbus.FullscreenEventBus;
import eventbus.LevelEventBus;
import eventbus.PlaylistEventBus;
import eventbus.PlayerEventBus;
import eventbus.SetupEventBus;
import eventbus.TimeEventBus;
import eventbus.VolumeEventBus;

/**
 * The one bus of each role, as ControlBarManager and the start hand them on.
 */
public final class PlayerComponents {

    public final AdEventBus adEvents = new AdEventBus();
    public final PlaylistEventBus playlistEvents = new PlaylistEventBus();
    public final PlayerEventBus playerEvents = new PlayerEventBus();
    public final AudioTrackEventBus audioTrackEvents = new AudioTrackEventBus();
    public final BufferEventBus bufferEvents = new BufferEventBus();
    public final CaptionEventBus captionEvents = new CaptionEventBus();
    /**
     * A plain EventBus with no role-specific type, for the controls.
     */
    public final EventBus controlsEvents = new EventBus();
    public final LevelEventBus levelEvents = new LevelEventBus();
    public final TimeEventBus timeEvents = new TimeEventBus();
    /**
     * This bus and CastEventBus below are the app.eventbus types; the others come from the
     * eventbus package.
     */
    public final ViewableEventBus viewableEvents = new ViewableEventBus();
    public final VolumeEventBus volumeEvents = new VolumeEventBus();
    public final SetupEventBus setupEvents = new SetupEventBus();
    public final FullscreenEventBus fullscreenEvents = new FullscreenEventBus();
    public final CastEventBus castEvents = new CastEventBus();

}
