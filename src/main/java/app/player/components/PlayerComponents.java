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

    public final AdEventBus a = new AdEventBus();
    public final PlaylistEventBus b = new PlaylistEventBus();
    public final PlayerEventBus c = new PlayerEventBus();
    public final AudioTrackEventBus d = new AudioTrackEventBus();
    public final BufferEventBus e = new BufferEventBus();
    public final CaptionEventBus f = new CaptionEventBus();
    public final EventBus g = new EventBus();
    public final LevelEventBus i = new LevelEventBus();
    public final TimeEventBus m = new TimeEventBus();
    public final ViewableEventBus n = new ViewableEventBus();
    public final VolumeEventBus o = new VolumeEventBus();
    public final SetupEventBus p = new SetupEventBus();
    public final FullscreenEventBus q = new FullscreenEventBus();
    public final CastEventBus r = new CastEventBus();

}
