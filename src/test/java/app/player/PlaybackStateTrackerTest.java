package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.events.AdBreakStartEvent;
import app.events.BufferingEvent;
import app.events.PlaybackCompleteEvent;
import app.events.PlaylistSetEvent;
import app.player.components.PlayerComponents;
import app.player.events.AudioTrackListEvent;
import app.player3.PlayerActivity;
import event.ControlsVisibilityEvent;
import event.PlaybackRateEvent;
import event.PlayingEvent;
import event.PositionEvent;
import event.QualityLevelsEvent;
import event.TimeEvent;
import events.AdInfoEvent;
import events.AdPlayingEvent;
import events.AdResumedEvent;
import events.CaptionsListEvent;
import events.ErrorEvent;
import events.PauseEvent;
import events.PlayEvent;
import events.PlaylistItemEvent;
import eventtype.AdEventType;
import eventtype.AudioTrackEventType;
import eventtype.CaptionsEventType;
import eventtype.ControlBarEventType;
import eventtype.FullscreenEventType;
import eventtype.PlayerEvent;
import eventtype.PlaylistEventType;
import eventtype.QualityEventType;
import eventtype.TimeEventType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import media.MediaItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playlist.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class PlaybackStateTrackerTest {

    private final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "examples/config.json")).setup().get();
    private final PlayerComponents buses = activity.buses;
    private final PlaybackStateTracker tracker = activity.tracker;

    @Test
    public void stateCodesFollowThePlayerAndAdEvents() {
        buses.c.dispatch(PlayerEvent.PLAY, new PlayEvent(null));
        assertEquals(3, tracker.state);
        buses.c.dispatch(PlayerEvent.PAUSE, new PauseEvent(null));
        assertEquals(4, tracker.state);
        buses.c.dispatch(PlayerEvent.BUFFER, new BufferingEvent(null, true));
        assertEquals(2, tracker.state);
        buses.c.dispatch(PlayerEvent.COMPLETE, new PlaybackCompleteEvent(null));
        assertEquals(5, tracker.state);
        buses.c.dispatch(PlayerEvent.ERROR, new ErrorEvent(null, "failed", 1));
        assertEquals(6, tracker.state);
        buses.a.dispatch(AdEventType.AD_PLAY, new AdPlayingEvent(null, 1));
        assertEquals(3, tracker.state);
        buses.a.dispatch(AdEventType.AD_PAUSE, new AdResumedEvent(null));
        assertEquals(4, tracker.state);
        buses.c.dispatch(PlayerEvent.IDLE, new PlayingEvent(null));
        assertEquals(1, tracker.state);
    }

    @Test
    public void valuesFollowTheirEventsAndResetRefillsFromTheModel() {
        List playlist = Arrays.asList(new playlist.FeedItem(), new playlist.FeedItem());
        List captions = Collections.singletonList(new app.player.captions.CaptionItem());
        List audio = Arrays.asList("en", "fr");
        List levels = Collections.singletonList("720p");
        buses.b.dispatch(PlaylistEventType.PLAYLIST, new PlaylistSetEvent(null, playlist));
        buses.m.dispatch(TimeEventType.TIME, new TimeEvent(null, 12, 60));
        buses.f.dispatch(CaptionsEventType.CAPTIONS_LIST, new CaptionsListEvent(null, captions, 0));
        buses.d.dispatch(AudioTrackEventType.AUDIO_TRACKS, new AudioTrackListEvent(null, audio, 0));
        buses.i.dispatch(QualityEventType.LEVELS, new QualityLevelsEvent(null, levels));
        buses.c.dispatch(PlayerEvent.PLAYBACK_RATE_CHANGED, new PlaybackRateEvent(null, 1.5));
        buses.g.dispatch(ControlBarEventType.CONTROLBAR_VISIBILITY, new ControlsVisibilityEvent(null, false));
        buses.q.dispatch(FullscreenEventType.FULLSCREEN, new AdInfoEvent(null, true));
        assertSame(playlist, tracker.playlist);
        assertEquals(12, tracker.position, 0);
        assertEquals(60, tracker.getBufferedTime(), 0);
        assertSame(captions, tracker.captions);
        assertSame(audio, tracker.audioTracks);
        assertSame(levels, tracker.qualityLevels);
        assertEquals(1.5, tracker.playbackRate, 0);
        assertFalse(tracker.controlsVisible);
        assertTrue(tracker.isFullscreen());

        buses.m.dispatch(TimeEventType.SEEKED, new PositionEvent(null, 30));
        assertEquals(30, tracker.position, 0);
        buses.b.dispatch(PlaylistEventType.PLAYLIST_ITEM, new PlaylistItemEvent(null, 1, (FeedItem) playlist.get(1), new MediaItem((FeedItem) playlist.get(1))));
        assertEquals(1, tracker.playlistIndex);
        assertNull(tracker.captions);
        assertEquals(0, tracker.position, 0);

        buses.c.dispatch(PlayerEvent.PLAY, new PlayEvent(null));
        buses.m.dispatch(TimeEventType.TIME, new TimeEvent(null, 5, 60));
        tracker.resetTimes();
        assertEquals(1, tracker.state);
        assertEquals(0, tracker.getBufferedTime(), 0);
        assertSame(playlist, tracker.playlist);
        tracker.reset();
        assertSame(activity.config.playlist, tracker.playlist);
        assertEquals(0, tracker.playlistIndex);
        assertEquals(1.0, tracker.playbackRate, 0);
        assertTrue(tracker.controlsVisible);
    }

    @Test
    public void volumeKeysControlMusicWhilePlaying() {
        buses.a.dispatch(AdEventType.BEFORE_PLAY, new AdBreakStartEvent(null));
        assertEquals(3, activity.getVolumeControlStream());
        buses.c.dispatch(PlayerEvent.COMPLETE, new PlaybackCompleteEvent(null));
        assertEquals(Integer.MIN_VALUE, activity.getVolumeControlStream());
        buses.a.dispatch(AdEventType.BEFORE_PLAY, new AdBreakStartEvent(null));
        buses.c.dispatch(PlayerEvent.PAUSE, new PauseEvent(null));
        assertEquals(Integer.MIN_VALUE, activity.getVolumeControlStream());
    }
}
